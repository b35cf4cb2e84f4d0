/*
 * SQLite store of web file download records: table "download" with url, title and path. The
 * operations are the *Task and *Transaction classes of this package, wrapped in RxJava Singles
 * and Completables.
 */
package com.dradalor.browser.support.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import rx.Completable;
import rx.Observable;
import rx.Single;

public class DownloadDatabase extends SQLiteOpenHelper implements DownloadRepository {

    private static final String DATABASE_NAME = "downloadManager";
    private static final int DATABASE_VERSION = 1;

    /**
     * Process-wide instance created by getInstance; it holds only the application context.
     */
    private static DownloadDatabase instance;

    /**
     * Cached connection, reopened by getDatabase when it is null or has been closed.
     */
    private SQLiteDatabase database;

    private DownloadDatabase(Context context) {
        // The application context is used so the singleton does not keep an activity alive.
        super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Synchronized so two threads calling at once cannot build two helpers.
     */
    public static synchronized DownloadDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadDatabase(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE download (id INTEGER PRIMARY KEY, url TEXT, title TEXT, path TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table with all stored records, then recreates it empty.
        db.execSQL("DROP TABLE IF EXISTS download");
        onCreate(db);
    }

    /**
     * Synchronized so the null-or-closed check and the reopen happen as one step across the task
     * threads.
     */
    synchronized SQLiteDatabase getDatabase() {
        if (database == null || !database.isOpen()) {
            database = getWritableDatabase();
        }
        return database;
    }

    static ContentValues toContentValues(DownloadInfo info) {
        // Sized for the three columns written; id is left for SQLite to assign as the INTEGER
        // PRIMARY KEY.
        ContentValues values = new ContentValues(3);
        values.put("url", info.getUrl());
        values.put("title", info.getTitle());
        values.put("path", info.getPath());
        return values;
    }

    /**
     * Reads the row the cursor is on now; the id column is not copied into the DownloadInfo.
     */
    static DownloadInfo toDownloadInfo(Cursor cursor) {
        DownloadInfo info = new DownloadInfo();
        info.setUrl(cursor.getString(cursor.getColumnIndex("url")));
        info.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        info.setPath(cursor.getString(cursor.getColumnIndex("path")));
        return info;
    }

    static List<DownloadInfo> toDownloadInfoList(Cursor cursor) {
        List<DownloadInfo> infos = new ArrayList<>();
        // moveToNext starts from the cursor's current position, so a fresh cursor yields every row
        // and an empty one yields an empty list; closing the cursor is left to the caller.
        while (cursor.moveToNext()) {
            infos.add(toDownloadInfo(cursor));
        }
        return infos;
    }

    @NonNull
    @Override
    public Single<DownloadInfo> findDownloadForUrl(@NonNull String url) {
        // toSingle needs the task to emit exactly one value; no value or more than one ends the
        // Single with an error.
        return Observable.create(new QueryInfoByUrlTask(this, url)).toSingle();
    }

    @NonNull
    @Override
    public Single<Boolean> isDownload(@NonNull String url) {
        return Observable.create(new QueryExistsTask(this, url)).toSingle();
    }

    @NonNull
    @Override
    public Single<Boolean> addDownload(@NonNull DownloadInfo entry) {
        return Observable.create(new InsertInfoTask(this, entry)).toSingle();
    }

    @NonNull
    @Override
    public Completable addDownloadsList(@NonNull List<DownloadInfo> downloadItems) {
        // Completable.create runs the transaction only when subscribed, the same lazy start as the
        // Single-based calls.
        return Completable.create(new InsertInfosTransaction(this, downloadItems));
    }

    @NonNull
    @Override
    public Single<Boolean> deleteDownload(@NonNull String url) {
        return Observable.create(new DeleteByUrlTask(this, url)).toSingle();
    }

    @NonNull
    @Override
    public Completable deleteAllDownloads() {
        return Completable.create(new ClearAllTransaction(this));
    }

    @NonNull
    @Override
    public Single<List<DownloadInfo>> getAllDownloads() {
        return Observable.create(new QueryAllTask(this)).toSingle();
    }
}
