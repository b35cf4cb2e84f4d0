/*
 * Stores the records of web file downloads (url, title, path). Every operation is lazy: it runs
 * on the thread it is subscribed on.
 */
package com.dradalor.browser.support.download;

import androidx.annotation.NonNull;

import java.util.List;

import rx.Completable;
import rx.Single;

public interface DownloadRepository {

    /** Emits the record stored for the url, or null when there is none. */
    @NonNull
    Single<DownloadInfo> findDownloadForUrl(@NonNull String url);

    @NonNull
    Single<Boolean> isDownload(@NonNull String url);

    /** Emits false when a record with the same url is already stored. */
    @NonNull
    Single<Boolean> addDownload(@NonNull DownloadInfo entry);

    @NonNull
    Completable addDownloadsList(@NonNull List<DownloadInfo> downloadItems);

    @NonNull
    Single<Boolean> deleteDownload(@NonNull String url);

    @NonNull
    Completable deleteAllDownloads();

    @NonNull
    Single<List<DownloadInfo>> getAllDownloads();
}
