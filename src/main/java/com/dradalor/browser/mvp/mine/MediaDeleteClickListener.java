/*
 * Click handler that sends the delete request for one fixed Media item to its VideoViewHolder's
 * listener, which is read at click time.
 */
package com.dradalor.browser.mvp.mine;

import android.view.View;

import com.dradalor.browser.mvp.bean.Media;

class MediaDeleteClickListener implements View.OnClickListener {

    final VideoViewHolder holder;

    final Media media;

    MediaDeleteClickListener(VideoViewHolder holder, Media media) {
        this.holder = holder;
        this.media = media;
    }

    @Override
    public void onClick(View v) {
        holder.listener.confirmDelete(media);
    }
}
