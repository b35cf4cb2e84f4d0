/*
 * Declares the video playback pairing: a view that plays a URL and a presenter that only needs
 * starting.
 */
package com.dradalor.browser.mvp.media;

import com.dradalor.library.base.mvp.Consumer;
import com.dradalor.library.base.mvp.Startable;

public class VideoPlayContract {

    interface VideoPlayView extends Consumer<VideoPlayPresenter> {
        void playVideo(String url);
    }

    interface VideoPlayPresenter extends Startable {

    }
}
