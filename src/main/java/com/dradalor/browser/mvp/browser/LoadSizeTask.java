/*
 * Runnable that loads one URL as a bitmap through Glide, tied to the client's fragment and the
 * given request options. Sizes are reported through MediaSizeTarget on success and
 * MediaLoadListener on failure.
 */
package com.dradalor.browser.mvp.browser;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

class LoadSizeTask implements Runnable {
    final BrowserWebViewClient browser;
    final RequestOptions requestOptions;
    final String url;
    LoadSizeTask(final BrowserWebViewClient client, final RequestOptions options, final String url) {
        browser = client;
        requestOptions = options;
        this.url = url;
    }

    @Override
    public void run() {
        Glide.with(browser.fragment)
                .applyDefaultRequestOptions(requestOptions)
                .asBitmap()
                .listener(new MediaLoadListener(this))
                .load(url)
                .into(new MediaSizeTarget(LoadSizeTask.this));
    }
}
