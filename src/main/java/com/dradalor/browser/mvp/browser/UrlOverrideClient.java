/*
 * WebView client that keeps every link in the stored WebView by loading it there and returning
 * true, so the system does not handle the URL itself.
 */
package com.dradalor.browser.mvp.browser;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UrlOverrideClient extends WebViewClient {
    final BrowserChromeClient chromeClient;
    final WebView webView;

    UrlOverrideClient(final BrowserChromeClient client, final WebView view) {
        chromeClient = client;
        webView = view;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        webView.loadUrl(url);
        return true;
    }
}
