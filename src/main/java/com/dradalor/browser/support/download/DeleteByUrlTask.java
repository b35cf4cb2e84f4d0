/*
 * Deletes every download row with the given URL. Emits true when at least one row was removed and
 * false when none matched.
 */
package com.dradalor.browser.support.download;

import androidx.annotation.NonNull;

import rx.Observable;
import rx.Subscriber;

class DeleteByUrlTask implements Observable.OnSubscribe<Boolean> {
    final  DownloadDatabase database;
    final  String           url;

    DeleteByUrlTask(DownloadDatabase database, String url) {
        this.database = database;
        this.url = url;
    }

    @Override
    public void call(@NonNull Subscriber<? super Boolean> emitter) {
        emitter.onNext(database.getDatabase().delete("download", "url=?", new String[]{url}) > 0);
        emitter.onCompleted();
    }
}
