/*
 * Reports whether any download row has the given URL, reading at most one row because of the limit
 * "1". The cursor is closed before the final emitter.a() call.
 */
package com.dradalor.browser.support.download;

import android.database.Cursor;

import androidx.annotation.NonNull;

import b.b.a.B;
import b.b.a.z;

class QueryExistsTask implements z<Boolean> {
    final  DownloadDatabase database;
    final  String           url;

    QueryExistsTask(DownloadDatabase database, String url) {
        this.database = database;
        this.url = url;
    }

    @Override
    public void a(@NonNull B<Boolean> emitter) {
        Cursor cursor = database.getDatabase().query("download", null, "url=?", new String[]{url}, null, null, null, "1");
        emitter.a(cursor.moveToFirst());
        cursor.close();
        emitter.a();
    }
}
