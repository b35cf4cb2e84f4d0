/*
 * Click handler that sends the save action for one fixed Media item to the listener of its
 * VideoViewHolder.
 */
package com.dradalor.browser.mvp.mine;

import android.view.View;

import com.dradalor.browser.mvp.bean.Media;

class MediaSaveListener implements View.OnClickListener {

    final VideoViewHolder holder;

    final Media media;

    MediaSaveListener(VideoViewHolder holder, Media media) {
        this.holder = holder;
        this.media = media;
    }

    @Override
    public void onClick(View v) {
        holder.listener.saveMedia(media);
    }
}
