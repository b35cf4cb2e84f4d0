/*
 * Wraps a presenter captureImages call with its page markup for a JsBridge to run later.
 */
package com.dradalor.browser.mvp.browser;

class ImageSourceRunnable implements Runnable {

    final BrowserFragment.JsBridge owner;
    final String html;

    ImageSourceRunnable(BrowserFragment.JsBridge owner, String html) {
        this.owner = owner;
        this.html = html;
    }

    @Override
    public void run() {
        BrowserFragment fragment = owner.fragment;
        // mediaCache is read when run, so the presenter gets the cache as it stands at that
        // moment.
        fragment.presenter.captureImages(html, fragment.mediaCache);
    }
}
