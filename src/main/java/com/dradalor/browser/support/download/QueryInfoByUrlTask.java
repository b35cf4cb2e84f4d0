package com.dradalor.browser.support.download;

import android.database.Cursor;

import androidx.annotation.NonNull;

import rx.Observable;
import rx.Subscriber;

class QueryInfoByUrlTask implements Observable.OnSubscribe<DownloadInfo> {
    final  DownloadDatabase database;
    final  String           url;

    QueryInfoByUrlTask(DownloadDatabase database, String url) {
        this.database = database;
        this.url = url;
    }

    @Override
    public void call(@NonNull Subscriber<? super DownloadInfo> emitter) {
        Cursor cursor = database.getDatabase().query("download", null,
                "url=?", new String[]{url}, null, null, "1");
        if (cursor.moveToFirst()) {
            emitter.onNext(DownloadDatabase.toDownloadInfo(cursor));
        } else {
            emitter.onNext(null);
        }
        cursor.close();
        emitter.onCompleted();
    }
}
