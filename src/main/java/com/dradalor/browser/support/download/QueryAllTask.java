package com.dradalor.browser.support.download;

import android.database.Cursor;

import androidx.annotation.NonNull;

import rx.Observable;
import rx.Subscriber;

import java.util.List;

class QueryAllTask implements Observable.OnSubscribe<List<DownloadInfo>> {
    final  DownloadDatabase database;

    QueryAllTask(DownloadDatabase database) {
        this.database = database;
    }

    @Override
    public void call(@NonNull Subscriber<? super List<DownloadInfo>> emitter) {
        Cursor cursor = database.getDatabase().query("download", null, null, null, null, null, null);
        emitter.onNext(DownloadDatabase.toDownloadInfoList(cursor));
        emitter.onCompleted();
        cursor.close();
    }
}
