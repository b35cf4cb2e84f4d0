/*
 * Switches playback to the tapped playlist entry. It moves the selected flag from the old
 * MediaItem to the new one, refreshes the adapter, then resets the player and loads the new URL,
 * writing VideoControlView's fields directly.
 */
package com.dradalor.browser.support.widget.media;

import android.view.View;
import android.widget.AdapterView;

/**
 * 播放列表点击事件
 */
class MediaItemClickListener implements AdapterView.OnItemClickListener {

    final VideoControlView controlView;

    MediaItemClickListener(VideoControlView controlView) {
        this.controlView = controlView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (controlView.currentItem != null) {
            controlView.currentItem.setSelected(false);
        }
        controlView.currentItem = controlView.playlist.get(position);
        controlView.currentItem.setSelected(true);
        controlView.currentIndex = position;
        controlView.adapter.notifyDataSetChanged();

        // Reset comes first because setting a new data source needs an idle player.
        controlView.mediaControl.reset();
        controlView.mediaControl.setVideoPath(controlView.currentItem.getUrl());
    }
}
