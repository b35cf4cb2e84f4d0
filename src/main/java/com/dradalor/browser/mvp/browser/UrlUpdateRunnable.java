/*
 * Wraps a presenter onUrlCopied call with its URL so a JsBridge can hand it to whatever runs
 * Runnables.
 */
package com.dradalor.browser.mvp.browser;

class UrlUpdateRunnable implements Runnable {

    final BrowserFragment.JsBridge owner;
    final String url;

    UrlUpdateRunnable(BrowserFragment.JsBridge owner, String url) {

        this.owner = owner;
        this.url = url;
    }

    @Override
    public void run() {
        // The presenter is read through owner.fragment when run, not when built.
        owner.fragment.presenter.onUrlCopied(url);
    }
}
