/*
 * Dialog button handler that tells its SslErrorHandler to continue loading despite the reported
 * SSL error, whatever button index arrives.
 */
package com.dradalor.browser.mvp.browser;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

class SslProceedListener implements DialogInterface.OnClickListener {
    final BrowserWebViewClient browser;
    final SslErrorHandler handler;
    SslProceedListener(final BrowserWebViewClient client, final SslErrorHandler sslErrorHandler) {
        browser = client;
        handler = sslErrorHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.proceed();
    }
}
