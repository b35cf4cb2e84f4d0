/*
 * Deletes every download row with the given URL. Emits true when at least one row was removed and
 * false when none matched.
 */
package com.dradalor.browser.support.download;

import androidx.annotation.NonNull;

import b.b.a.B;
import b.b.a.z;

class DeleteByUrlTask implements z<Boolean> {
    final  DownloadDatabase database;
    final  String           url;

    DeleteByUrlTask(DownloadDatabase database, String url) {
        this.database = database;
        this.url = url;
    }

    @Override
    public void a(@NonNull B<Boolean> emitter) {
        emitter.a(database.getDatabase().delete("download", "url=?", new String[]{url}) > 0);
        emitter.a();
    }
}
