/*
 * Connects DownloadManager events to DownloadService: every event becomes a broadcast carrying the
 * key and task URL. A pause or error drops the URL from the service's pendingMedia, so the video can
 * be started again. Completion of a pending video also persists it: the Media is found by URL in
 * the service's pendingMedia, a thumbnail is derived and the record is stored. Then the URL is
 * dropped from pendingMedia and the file is registered with the MediaStore.
 */
package com.dradalor.browser.support.download;

import android.graphics.Bitmap;

import com.liulishuo.filedownloader.BaseDownloadTask;

import com.dradalor.browser.mvp.bean.Media;
import com.dradalor.browser.support.utils.FileManager;

import app.database.DatabaseManager;

import java.sql.SQLException;

class ServiceDownloadCallback implements DownloadManager.DownloadCallback {
    final DownloadService service;

    ServiceDownloadCallback(DownloadService service) {
        this.service = service;
    }

    @Override
    public void onPaused(String key, BaseDownloadTask task) {
        service.pendingMedia.remove(task.getUrl());
        service.sendActionBroadcast(DownloadService.ACTION_DOWNLOAD_PAUSED, key, task.getUrl());
    }

    @Override
    public void onProgress(String key, BaseDownloadTask task, int progress) {
        service.sendProgressBroadcast(DownloadService.ACTION_DOWNLOAD_PROGRESS, key, task.getUrl(), progress);
    }

    @Override
    public void onError(String key, BaseDownloadTask task, Throwable e) {
        service.pendingMedia.remove(task.getUrl());
        service.sendActionBroadcast(DownloadService.ACTION_DOWNLOAD_ERROR, key, task.getUrl());
    }

    @Override
    public void onCompleted(String key, BaseDownloadTask task) {
        if (service.pendingMedia.containsKey(task.getUrl())) {
            Media media = service.pendingMedia.get(task.getUrl());
            media.setDownloaded(1);
            // Cuts at the last dot and appends "jpg", so "1000250.0.mp4" becomes "1000250.0.jpg".
            String thumbName = media.getPath().substring(0, media.getPath().lastIndexOf(".") + 1) + "jpg";
            String thumb     = FileManager.getInstance(service).getSubDirectory("fugu_video") + "/" + thumbName;
            try {
                Bitmap bitmap = service.getVideoThumbnail(FileManager.getInstance(service).getSubDirectory("fugu_video") + "/" + media.getPath());
                // When no frame is found, the record is still saved, just without a thumb.
                if (bitmap != null) {
                    FileManager.getInstance(service).saveBitmapAsJpeg(bitmap, thumb);
                    media.setThumb(thumbName);
                }
                DatabaseManager.getInstance().getDao(Media.class).createOrUpdate(media);
                // Removal happens only after the record call succeeds. A SQLException leaves the
                // URL pending and skips the MediaStore insert.
                service.pendingMedia.remove(task.getUrl());
                service.insertVideoMedia(FileManager.getInstance(service).getSubDirectory("fugu_video") + "/" + media.getPath(), 1);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        // Sent for every completion, even when the URL was not pending or storing failed.
        service.sendActionBroadcast(DownloadService.ACTION_DOWNLOAD_COMPLETED_VIDEO, key, task.getUrl());
    }

    @Override
    public void onPending(String key, BaseDownloadTask task) {
        service.sendActionBroadcast(DownloadService.ACTION_DOWNLOAD_PENDING, key, task.getUrl());
    }
}
