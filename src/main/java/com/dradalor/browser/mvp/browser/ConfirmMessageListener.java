/*
 * Dialog button handler that sends its stored Message to that Message's own target Handler when
 * clicked.
 */
package com.dradalor.browser.mvp.browser;

import android.content.DialogInterface;
import android.os.Message;

class ConfirmMessageListener implements DialogInterface.OnClickListener {
    final BrowserWebViewClient browser;
    final Message message;
    ConfirmMessageListener(final BrowserWebViewClient client, final Message m) {
        browser = client;
        message = m;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        message.sendToTarget();
    }
}
