/*
 * Dialog button handler that, on any click, delivers the Message it was built with to that
 * Message's target Handler.
 */
package com.dradalor.browser.mvp.browser;

import android.content.DialogInterface;
import android.os.Message;

class AcceptMessageListener implements DialogInterface.OnClickListener {
    final BrowserWebViewClient browser;
    final Message message;

    AcceptMessageListener(final BrowserWebViewClient client, final Message m) {
        browser = client;
        message = m;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        message.sendToTarget();
    }
}
