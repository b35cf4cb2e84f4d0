/*
 * Wraps a presenter captureVideos call with its page markup so a JsBridge can hand it to whatever
 * runs Runnables.
 */
package com.dradalor.browser.mvp.browser;

class VideoSourceRunnable implements Runnable {

    final BrowserFragment.JsBridge owner;
    final String html;

    VideoSourceRunnable(BrowserFragment.JsBridge owner, String html) {

        this.owner = owner;
        this.html = html;
    }

    @Override
    public void run() {
        // The presenter is read through owner.fragment when run, not when built.
        owner.fragment.presenter.captureVideos(html);
    }
}
