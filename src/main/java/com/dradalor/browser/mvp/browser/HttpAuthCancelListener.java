/*
 * Dialog button handler that cancels the pending HTTP authentication request through the
 * HttpAuthHandler it holds, whichever button index is passed in.
 */
package com.dradalor.browser.mvp.browser;

import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;

class HttpAuthCancelListener implements DialogInterface.OnClickListener {
    final BrowserWebViewClient browser;
    final HttpAuthHandler handler;

    HttpAuthCancelListener(final BrowserWebViewClient client, final HttpAuthHandler httpAuthHandler) {
        browser = client;
        handler = httpAuthHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.cancel();
    }
}
