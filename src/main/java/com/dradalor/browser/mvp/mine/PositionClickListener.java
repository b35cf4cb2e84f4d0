/*
 * Forwards a click to the holder's listener as a playVideo call, passing the position fixed when
 * this listener was built.
 */
package com.dradalor.browser.mvp.mine;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
    final VideoViewHolder holder;
    final int position;

    PositionClickListener(VideoViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.listener.playVideo(position);
    }
}
