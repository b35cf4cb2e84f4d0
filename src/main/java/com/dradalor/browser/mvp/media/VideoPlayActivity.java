/*
 * Full-screen player that keeps the screen on and links a VideoView with its control view in both
 * directions. It reads a list of media items and a start position from the launching intent, loads
 * that item's URL and hands the whole list to the control view. Playback pauses with the activity
 * and resumes on return if it was paused.
 */
package com.dradalor.browser.mvp.media;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.dradalor.browser.R;
import com.dradalor.browser.mvp.CommonActivity;
import com.dradalor.browser.support.widget.media.VideoControlView;
import com.dradalor.browser.support.widget.media.VideoView;

import java.util.List;

public class VideoPlayActivity extends CommonActivity {
    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.controlView)
    VideoControlView controlView;

    public void playVideo(String url) {
        videoView.setVideoPath(url);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        videoView.setVideoListener(controlView);
        controlView.setMediaPlayControl(videoView);
        videoView.show();

        // Position defaults to 0 when absent. The item's URL is only set if it is non-empty, but
        // the control view still receives the list.
        int position = getIntent().getIntExtra("position", 0);
        List<MediaItem> items = (List<MediaItem>) getIntent().getSerializableExtra("items");
        if (items != null && !items.isEmpty()) {
            MediaItem item = items.get(position);
            if (!TextUtils.isEmpty(item.getUrl())) {
                videoView.setVideoPath(item.getUrl());
            }
            controlView.setItems(position, items);
        }
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy(), which unbinds the views and nulls controlView.
        if (controlView != null) {
            controlView.release();
        }
        super.onDestroy();
        Log.e("#####", "onDestroy");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("video", "onPauseeeeeeeeeeeeeeeeeee");
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("video", "onREsUMEEEEEEEEEEEEEEEEEEEEE");
        // Only resumes when isPaused reports true, which pairs with the pause done in onPause.
        if (videoView.isPaused()) {
            videoView.play();
        }
    }
}
