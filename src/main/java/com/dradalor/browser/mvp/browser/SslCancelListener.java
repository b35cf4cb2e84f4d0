/*
 * Dialog button handler that cancels the page load waiting on an SSL error, through the
 * SslErrorHandler it was given.
 */
package com.dradalor.browser.mvp.browser;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

class SslCancelListener implements DialogInterface.OnClickListener {
    final BrowserWebViewClient browser;
    final SslErrorHandler handler;

    SslCancelListener(final BrowserWebViewClient client, final SslErrorHandler sslErrorHandler) {
        browser = client;
        handler = sslErrorHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.cancel();
    }
}
