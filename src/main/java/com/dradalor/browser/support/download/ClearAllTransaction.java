/*
 * Removes every row of the download table, because a null where-clause matches all rows, then
 * calls emitter.onCompleted() whatever the count.
 */
package com.dradalor.browser.support.download;

import androidx.annotation.NonNull;

import rx.Completable;
import rx.CompletableSubscriber;

class ClearAllTransaction implements Completable.OnSubscribe {
    final  DownloadDatabase database;

    ClearAllTransaction(DownloadDatabase database) {
        this.database = database;
    }

    @Override
    public void call(@NonNull CompletableSubscriber emitter) {
        database.getDatabase().delete("download", null, null);
        emitter.onCompleted();
    }
}
