/*
 * Writes the downloaded stream to the target file on the computation thread.
 */
package com.dradalor.browser.support.update;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import com.dradalor.browser.support.utils.FileManager;

import rx.functions.Action1;

class SaveStreamAction implements Action1<InputStream> {

    final Downloader downloader;

    final File target;

    SaveStreamAction(Downloader downloader, File target) {
        this.downloader = downloader;
        this.target = target;
    }

    @Override
    public void call(InputStream input) {
        try {
            FileManager.writeStreamToFile(input, target);
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrowing the failure as an unchecked exception turns it into onError, so
            // DownloadSubscriber deletes the partial file instead of checking its digest.
            throw new RuntimeException(e);
        }
    }
}
