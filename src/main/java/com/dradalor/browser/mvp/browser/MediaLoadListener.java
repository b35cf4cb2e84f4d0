/*
 * Glide request listener for a LoadSizeTask. When a load fails, it still reports a MediaSize
 * carrying only the URL, so the callback hears back about every requested image.
 */
package com.dradalor.browser.mvp.browser;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dradalor.browser.mvp.bean.MediaSize;

class MediaLoadListener implements RequestListener<Bitmap> {
    final LoadSizeTask task;
    MediaLoadListener(final LoadSizeTask loadSizeTask) {
        this.task = loadSizeTask;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                     Target<Bitmap> target, boolean isFirstResource) {
        MediaSize size = new MediaSize();
        size.setUrl(task.url);
        task.browser.callback.onSizeLoaded(size);
        // Returning false lets Glide continue its normal failure handling.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target,
                     DataSource dataSource, boolean isFirstResource) {
         // The success report is left to MediaSizeTarget, which has the decoded bitmap.
         return false;
    }
}
