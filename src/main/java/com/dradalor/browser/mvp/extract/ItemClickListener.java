/*
 * Forwards a click on an item to the holder's listener, passing the position and Media captured
 * when this listener was created. Nothing happens when the holder has no listener.
 */
package com.dradalor.browser.mvp.extract;

import android.view.View;

import com.dradalor.browser.mvp.bean.Media;

/**
 * Forwards a click on an image item to the holder's listener.
 */
class ItemClickListener implements View.OnClickListener {
    final ImageViewHolder holder;
    /**
     * Fixed at construction, so the listener has to be recreated whenever the item is bound to
     * another position.
     */
    final int position;
    final Media media;

    ItemClickListener(ImageViewHolder holder, int position, Media media) {
        this.holder = holder;
        this.position = position;
        this.media = media;
    }

    @Override
    public void onClick(View v) {
        if (holder.listener != null) {
            holder.listener.onItemClick(position, media);
        }
    }
}
