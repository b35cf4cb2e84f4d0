/*
 * Reports whether any download row has the given URL, reading at most one row because of the limit
 * "1". The cursor is closed before the final emitter.onCompleted() call.
 */
package com.dradalor.browser.support.download;

import android.database.Cursor;

import androidx.annotation.NonNull;

import rx.Observable;
import rx.Subscriber;

class QueryExistsTask implements Observable.OnSubscribe<Boolean> {
    final  DownloadDatabase database;
    final  String           url;

    QueryExistsTask(DownloadDatabase database, String url) {
        this.database = database;
        this.url = url;
    }

    @Override
    public void call(@NonNull Subscriber<? super Boolean> emitter) {
        Cursor cursor = database.getDatabase().query("download", null, "url=?", new String[]{url}, null, null, null, "1");
        emitter.onNext(cursor.moveToFirst());
        cursor.close();
        emitter.onCompleted();
    }
}
