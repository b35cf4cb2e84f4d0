/*
 * Starts web file downloads: enqueues the file with the system DownloadManager into the public
 * download folder and saves a DownloadInfo for it through DownloadDatabase. A failed save is only
 * logged, by DatabaseInsertCallback.
 */
package com.dradalor.browser.support.download;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.webkit.URLUtil;

import com.dradalor.browser.support.preference.PreferenceManager;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DownloadHandler {
    private static final String TAG = "DownloadHandler";

    private final DownloadRepository repository;

    public DownloadHandler(Context context) {
        // Shares the single DownloadDatabase, so every handler writes to the same table.
        repository = DownloadDatabase.getInstance(context);
    }

    public void startDownload(Activity activity, PreferenceManager preferences, String url, String userAgent,
                              String contentDisposition, String mimeType, String fileSize) {
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        // Used only for the log line and the stored path; the request names the same public folder
        // itself below, so both point at dir/fileName.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(Uri.parse(url));
        request.setMimeType(mimeType);
        request.addRequestHeader("User-Agent", userAgent);
        request.setTitle(fileName);
        // The fileSize text becomes the request's description in the download notification.
        request.setDescription(fileSize);
        // The notification is visible while the download runs and stays after it completes.
        request.setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        android.app.DownloadManager manager = (android.app.DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The download id returned by enqueue is not kept.
        manager.enqueue(request);
        Log.i(TAG, "Downloading " + url + " to " + dir + "/" + fileName);
        // The record is saved right after enqueueing, before the file finishes; the insert runs on
        // the io scheduler and its result comes back on the main thread. A url already stored
        // makes addDownload emit false.
        repository.addDownload(new DownloadInfo(url, fileName, dir.getPath()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DatabaseInsertCallback(this));
    }
}
