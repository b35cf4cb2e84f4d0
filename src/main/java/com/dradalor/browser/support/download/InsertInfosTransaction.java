/*
 * Adds every DownloadInfo in the list through database.addDownload inside one SQLite transaction,
 * so the rows are committed together when endTransaction runs.
 */
package com.dradalor.browser.support.download;

import androidx.annotation.NonNull;

import b.b.a.d_2;
import b.b.a.f_2;

import java.util.Iterator;
import java.util.List;

class InsertInfosTransaction implements d_2 {
    final  DownloadDatabase database;
    final  List             infos;

    InsertInfosTransaction(DownloadDatabase database, List infos) {
        this.database = database;
        this.infos = infos;
    }

    @Override
    public void a(@NonNull f_2 emitter) {
        database.getDatabase().beginTransaction();

        Iterator it = infos.iterator();
        while (it.hasNext()) {
            // The list is raw, so an element that is not a DownloadInfo throws ClassCastException
            // here.
            database.addDownload((DownloadInfo) it.next()).a();
        }

        database.getDatabase().setTransactionSuccessful();
        database.getDatabase().endTransaction();
        emitter.a();
    }
}
