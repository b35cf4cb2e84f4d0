/*
 * Forwards a click on a home video card to the holder's listener, passing the position and Media
 * captured when this listener was created. Nothing happens when the holder has no listener.
 */
package com.dradalor.browser.mvp.home;

import android.view.View;

import com.dradalor.browser.mvp.bean.Media;

/**
 * Forwards a click on a video card to the holder's listener.
 */
class VideoItemClickListener implements View.OnClickListener {
    final VideoViewHolder holder;
    final int position;
    final Media media;

    VideoItemClickListener(VideoViewHolder holder, int position, Media media) {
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
