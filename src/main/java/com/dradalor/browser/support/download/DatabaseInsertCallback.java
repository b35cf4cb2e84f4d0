/*
 * Logs a failed database insert of a download. A null or true result is ignored, and only an
 * explicit false writes the log line.
 */
package com.dradalor.browser.support.download;

import android.util.Log;

import androidx.annotation.Nullable;

import b.b.a.A;

class DatabaseInsertCallback extends A<Boolean> {
    final DownloadSaver owner;

    DatabaseInsertCallback(DownloadSaver callback) {
        owner = callback;
    }

    @Override
    public void a(@Nullable Boolean success) {
        if (success == null || success) return;
        Log.i("DownloadHandler", "error saving download to database");
    }
}
