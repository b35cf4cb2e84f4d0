package com.dradalor.browser.support.download;

import android.database.Cursor;

import androidx.annotation.NonNull;

import b.b.a.B;
import b.b.a.z;

class QueryInfoByUrlTask implements z<DownloadInfo> {
    final  DownloadDatabase database;
    final  String           url;

    QueryInfoByUrlTask(DownloadDatabase database, String url) {
        this.database = database;
        this.url = url;
    }

    @Override
    public void a(@NonNull B<DownloadInfo> emitter) {
        Cursor cursor = database.getDatabase().query("download", null,
                "url=?", new String[]{url}, null, null, "1");
        if (cursor.moveToFirst()) {
            emitter.a(DownloadDatabase.toDownloadInfo(cursor));
        } else {
            emitter.a(null);
        }
        cursor.close();
        emitter.a();
    }
}
