/*
 * Glide bitmap target for a LoadSizeTask: once the image is decoded, it reports the task's URL
 * with the bitmap's byte count, width and height through the client's callback.
 */
package com.dradalor.browser.mvp.browser;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dradalor.browser.mvp.bean.MediaSize;

class MediaSizeTarget extends SimpleTarget<Bitmap> {
    final LoadSizeTask task;
    MediaSizeTarget(final LoadSizeTask loadSizeTask) {
        this.task = loadSizeTask;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // A null bitmap reports nothing.
        if(resource != null) {
            MediaSize size = new MediaSize();
            size.setLength(resource.getByteCount());
            size.setWidth(resource.getWidth());
            size.setHeight(resource.getHeight());
            size.setUrl(task.url);
            task.browser.callback.onSizeLoaded(size);
        }
    }
}
