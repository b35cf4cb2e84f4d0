/*
 * Forwards a click to the holder's listener as an openMedia call (restarting the download) for the Media captured when
 * this listener was built, so each bound row keeps its own item.
 */
package com.dradalor.browser.mvp.mine;

import android.view.View;

import com.dradalor.browser.mvp.bean.Media;

class MediaClickListener implements View.OnClickListener {
    final VideoViewHolder holder;
    final Media media;

    MediaClickListener(VideoViewHolder holder, Media media) {
        this.holder = holder;
        this.media = media;
    }

    @Override
    public void onClick(View v) {
        holder.listener.openMedia(media);
    }
}
