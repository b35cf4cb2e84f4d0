/*
 * Holds the state of one download: its file info, its notification builder and id, and its current
 * Downloader. The constructor fills in a default save path and prepares a progress notification at
 * 0%. start wires a new Downloader to NotificationProgressListener and DownloadSubscriber, which
 * both update this builder and repost under the same id. onNetworkChanged restarts the download on
 * reconnect and cancels it on disconnect, until the task is finished.
 */
package com.dradalor.browser.support.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import java.io.File;

public class DownloadTask {

    Context context;
    NotificationCompat.Builder builder;
    NotificationManager notificationManager;

    DownloadFileInfo info;

    int notificationId;
    private Downloader downloader;

    boolean finished = false;

    public DownloadTask(Context context, DownloadFileInfo info) {
        this.context = context;
        this.info = info;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (TextUtils.isEmpty(info.getSavePath())) {
            info.setSavePath(ApkUtils.getCachePath(context, info.getUrl()));
        }
        // The notification id is the URL's hash, so tasks with the same URL share one notification
        // slot.
        notificationId = info.getUrl().hashCode();
        initNotification();
    }

    final Notification buildNotification() {
        Notification notification = builder.build();
        // The small status-bar icon is set on the built notification because the builder is never
        // given one.
        notification.icon = android.R.drawable.stat_sys_download;
        return notification;
    }

    private void initNotification() {
        builder = new NotificationCompat.Builder(context);
        if (info.getCallBackClass() != null) {
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, info.getCallBackClass()), 0);
            builder.setContentIntent(pendingIntent);
        }
        if (info.getIconResId() != 0) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), info.getIconResId()));
        } else {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), android.R.drawable.stat_sys_download));
        }
        if (!TextUtils.isEmpty(info.getTitle())) {
            builder.setTicker(info.getTitle());
            builder.setContentTitle(info.getTitle());
        } else {
            builder.setTicker("应用更新");
            builder.setContentTitle("应用更新");
        }
        builder.setContentText("0%");
        builder.setProgress(100, 0, false);
    }

    public void start() {
        // A download that is still running is left alone, so repeated start calls, such as several
        // connectivity broadcasts, don't open a second stream. A stopped download is replaced by a
        // new Downloader and client.
        if (downloader != null) {
            if (downloader.isDownloading()) {
                return;
            } else {
                downloader = null;
            }
        }
        ProgressListener progressListener = new NotificationProgressListener(this);
        downloader = new Downloader(progressListener);
        downloader.download(info.getUrl(), new File(info.getSavePath()), new DownloadSubscriber(this));
    }

    public boolean matches(DownloadFileInfo info) {
        return this.info.equals(info);
    }

    public boolean matchesPackage(String packageName) {
        if (TextUtils.isEmpty(packageName)) return false;
        return packageName.equals(info.getPackageName());
    }

    public void cancel() {
        notificationManager.cancel(notificationId);
    }

    public void onNetworkChanged(boolean connected) {
        // Once the file has been verified, network changes are ignored.
        if (finished) return;
        if (connected) {
            start();
        } else {
            if (downloader != null) {
                // Unsubscribing does not run doAfterTerminate, so downloading stays true on that
                // Downloader. Dropping the reference lets the next start build a new one instead
                // of returning early.
                downloader.subscription.unsubscribe();
                downloader = null;
            }
        }
    }

}
