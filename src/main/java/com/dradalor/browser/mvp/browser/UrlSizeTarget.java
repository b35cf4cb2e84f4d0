/*
 * Glide bitmap target that reports a decoded image's byte count, width and height, labelled with
 * the URL it was built for, through the client's callback.
 */
package com.dradalor.browser.mvp.browser;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dradalor.browser.mvp.bean.MediaSize;

class UrlSizeTarget extends SimpleTarget<Bitmap> {
    final BrowserWebViewClient browser;
    final String url;
    UrlSizeTarget(final BrowserWebViewClient client, final String src) {
        browser = client;
        url = src;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        MediaSize size = new MediaSize();
        // getByteCount is the size of the decoded bitmap in memory, not the size of the downloaded
        // file.
        size.setLength(resource.getByteCount());
        size.setWidth(resource.getWidth());
        size.setHeight(resource.getHeight());
        size.setUrl(url);
        browser.callback.onSizeLoaded(size);
    }
}
