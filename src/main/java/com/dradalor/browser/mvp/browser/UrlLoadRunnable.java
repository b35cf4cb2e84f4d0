/*
 * Wraps a presenter onPageLoaded call with its URL for a JsBridge to run later.
 */
package com.dradalor.browser.mvp.browser;

class UrlLoadRunnable implements Runnable {

    final BrowserFragment.JsBridge owner;
    final String url;

    UrlLoadRunnable(BrowserFragment.JsBridge owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void run() {
        BrowserFragment fragment = owner.fragment;
        // mediaCache is read when run, so the presenter gets the cache as it stands at that
        // moment.
        fragment.presenter.onPageLoaded(url, fragment.mediaCache);
    }
}
