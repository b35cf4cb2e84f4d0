/*
 * Logs a failed database insert of a download. A null or true result is ignored, and only an
 * explicit false writes the log line.
 */
package com.dradalor.browser.support.download;

import android.util.Log;

import androidx.annotation.Nullable;

import rx.Subscriber;

class DatabaseInsertCallback extends Subscriber<Boolean> {
    final DownloadHandler owner;

    DatabaseInsertCallback(DownloadHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(@Nullable Boolean success) {
        if (success == null || success) return;
        Log.i("DownloadHandler", "error saving download to database");
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }
}
