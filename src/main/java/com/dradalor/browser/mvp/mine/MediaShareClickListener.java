/*
 * Click handler that sends the share request for one fixed Media item to the listener of its
 * VideoViewHolder.
 */
package com.dradalor.browser.mvp.mine;

import android.view.View;

import com.dradalor.browser.mvp.bean.Media;

class MediaShareClickListener implements View.OnClickListener {

    final VideoViewHolder holder;

    final Media media;

    MediaShareClickListener(VideoViewHolder holder, Media media) {
        this.holder = holder;
        this.media = media;
    }

    @Override
    public void onClick(View v) {
        holder.listener.confirmShare(media);
    }
}
