/*
 * Clears the Downloader's downloading flag once the stream has completed or failed, so a later
 * start replaces that Downloader.
 */
package com.dradalor.browser.support.update;

import rx.functions.Action0;

class ResetDownloadingAction implements Action0 {

    final Downloader downloader;

    ResetDownloadingAction(Downloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void call() {
        downloader.downloading = false;
    }
}
