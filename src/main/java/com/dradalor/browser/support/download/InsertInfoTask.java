/*
 * Adds a download row unless one with the same URL already exists, and passes the outcome to the
 * emitter as a Boolean.
 */
package com.dradalor.browser.support.download;

import android.database.Cursor;

import androidx.annotation.NonNull;

import rx.Observable;
import rx.Subscriber;

class InsertInfoTask implements Observable.OnSubscribe<Boolean> {
    final  DownloadDatabase database;
    final  DownloadInfo     info;

    InsertInfoTask(DownloadDatabase database, DownloadInfo info) {
        this.database = database;
        this.info = info;
    }

    @Override
    public void call(@NonNull Subscriber<? super Boolean> emitter) {
        Cursor cursor = database.getDatabase().query("download", null, "url=?", new String[]{info.getUrl()}, null, null, "1");
        // A false result covers both a duplicate URL and a failed insert, because insert returns
        // -1 on failure.
        if (cursor.moveToFirst()) {
            cursor.close();
            emitter.onNext(false);
            emitter.onCompleted();
            return;
        }
        cursor.close();
        emitter.onNext(database.getDatabase().insert("download", null, DownloadDatabase.toContentValues(info)) != -1);
        emitter.onCompleted();
    }
}
