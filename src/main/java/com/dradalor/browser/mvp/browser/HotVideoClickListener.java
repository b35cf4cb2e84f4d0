/*
 * Sends a tap on a media row to the click listener of the holder that created it, together with
 * that row's Media.
 */
package com.dradalor.browser.mvp.browser;

import android.view.View;

import com.dradalor.browser.mvp.bean.Media;

class HotVideoClickListener implements View.OnClickListener {

    final Media media;
    final HotVideoViewHolder holder;

    HotVideoClickListener(HotVideoViewHolder holder, Media media) {
        this.holder = holder;
        this.media = media;
    }

    @Override
    public void onClick(View view) {
        // The holder's clickListener is read at click time, not when this object is built, so a
        // listener set or cleared later still takes effect; a null listener just ignores the tap.
        if (holder.clickListener != null) {
            holder.clickListener.onMediaClick(media);
        }
    }


}
