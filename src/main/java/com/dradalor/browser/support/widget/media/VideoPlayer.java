/*
 * Contract through which controls drive a player: source, visibility, playback commands, position
 * and duration. VideoView returns the times in whole seconds.
 */
package com.dradalor.browser.support.widget.media;

public interface VideoPlayer {
    void adjustLayout();

    void setVideoPath(String url);

    void show();

    void hide();

    void destroy();

    int getCurrentTime();

    int getTotalTime();

    void play();

    void pause();

    void reset();

    boolean isPlaying();

    boolean isPaused();

    void stop();

    void seekTo(int msec);
}
