package com.dradalor.browser.support.download;

import android.database.Cursor;

import androidx.annotation.NonNull;

import b.b.a.B;
import b.b.a.z;

import java.util.List;

class QueryAllTask implements z<List<DownloadInfo>> {
    final  DownloadDatabase database;

    QueryAllTask(DownloadDatabase database) {
        this.database = database;
    }

    @Override
    public void a(@NonNull B<List<DownloadInfo>> emitter) {
        Cursor cursor = database.getDatabase().query("download", null, null, null, null, null, null);
        emitter.a(DownloadDatabase.toDownloadInfoList(cursor));
        emitter.a();
        cursor.close();
    }
}
