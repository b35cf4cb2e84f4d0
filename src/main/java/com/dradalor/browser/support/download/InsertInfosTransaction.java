/*
 * Adds every DownloadInfo in the list through database.addDownload inside one SQLite transaction,
 * so the rows are committed together when endTransaction runs.
 */
package com.dradalor.browser.support.download;

import androidx.annotation.NonNull;

import rx.Completable;
import rx.CompletableSubscriber;

import java.util.Iterator;
import java.util.List;

class InsertInfosTransaction implements Completable.OnSubscribe {
    final  DownloadDatabase database;
    final  List<DownloadInfo> infos;

    InsertInfosTransaction(DownloadDatabase database, List<DownloadInfo> infos) {
        this.database = database;
        this.infos = infos;
    }

    @Override
    public void call(@NonNull CompletableSubscriber emitter) {
        database.getDatabase().beginTransaction();

        Iterator<DownloadInfo> it = infos.iterator();
        while (it.hasNext()) {
            database.addDownload(it.next()).subscribe();
        }

        database.getDatabase().setTransactionSuccessful();
        database.getDatabase().endTransaction();
        emitter.onCompleted();
    }
}
