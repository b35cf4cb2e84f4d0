/*
 * Reposts itself every 500 ms on VideoView's handler while polling is true, and sends
 * onProgress(0) to any listener. Clearing polling ends the loop.
 */
package com.dradalor.browser.support.widget.media;

class ProgressUpdater implements Runnable {

    final VideoView videoView;

    ProgressUpdater(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void run() {
        if (videoView.polling) {
            videoView.handler.postDelayed(this, 500);
            if (videoView.videoListener != null) {
                videoView.videoListener.onProgress(0);
            }
        }
    }
}
