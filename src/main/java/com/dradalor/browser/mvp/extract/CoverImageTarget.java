/*
 * Sizes an extraction item's cover view to the loaded bitmap and records the bitmap's real size on
 * the Media, which ExtractPresenter.matchesSize later uses for filtering.
 */
package com.dradalor.browser.mvp.extract;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dradalor.browser.mvp.bean.Media;

/**
 * Target for handling loading of the representative image of a <tt>Media</tt>.
 */
class CoverImageTarget extends SimpleTarget<Bitmap> {
    final ImageViewHolder holder;
    final Media media;

    CoverImageTarget(final ImageViewHolder holder, Media media) {
        this.holder = holder;
        this.media = media;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        // Keeps the aspect ratio at the holder's width using integer division. An 800x600 bitmap
        // in a 400-wide item gets height 300 and the label "800x600". A zero dimension skips the
        // resize and the label, but the size is still stored on the Media.
        if (width > 0 && height > 0) {
            final int newWidth = holder.imageWidth;
            final int newHeight = height * newWidth / width;
            //calc scale and update img
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(newWidth, newHeight);
            holder.coverView.setLayoutParams(layoutParams);
            holder.descView.setText(String.format("%1$dx%2$d", width, height));
        }
        media.setWidth(width);
        media.setHeight(height);
        holder.coverView.setImageBitmap(bitmap);
        holder.itemView.requestLayout();
    }
}
