/*
 * Removes every row of the download table, because a null where-clause matches all rows, then
 * calls emitter.a() whatever the count.
 */
package com.dradalor.browser.support.download;

import androidx.annotation.NonNull;

import b.b.a.d_2;
import b.b.a.f_2;

class ClearAllTransaction implements d_2 {
    final  DownloadDatabase database;

    ClearAllTransaction(DownloadDatabase database) {
        this.database = database;
    }

    @Override
    public void a(@NonNull f_2 emitter) {
        database.getDatabase().delete("download", null, null);
        emitter.a();
    }
}
