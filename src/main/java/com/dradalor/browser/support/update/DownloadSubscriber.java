/*
 * Receives the end of a download run and decides whether the saved file is kept. When the expected
 * MD5 matches or none is given, it marks the task finished, turns the notification into a
 * tap-to-install entry and launches the installer. A mismatch or an error deletes the file and
 * removes the notification.
 */
package com.dradalor.browser.support.update;

import android.app.PendingIntent;
import android.content.Intent;
import android.text.TextUtils;

import java.io.File;

import rx.Subscriber;

class DownloadSubscriber extends Subscriber {

    final DownloadTask task;

    DownloadSubscriber(DownloadTask task) {
        this.task = task;
    }


    private boolean matchesExpectedMd5() {
        final String expected = task.info.getMd5();
        // With no expected digest the file is accepted without any check.
        if (TextUtils.isEmpty(expected)) return true;
        return expected.equals(ApkUtils.md5(new File(task.info.getSavePath())));
    }

    @Override
    public void onCompleted() {
        if (!matchesExpectedMd5()) {
            new File(task.info.getSavePath()).delete();
            task.notificationManager.cancel(task.notificationId);
            return;
        }
        // Setting finished makes onNetworkChanged ignore later connectivity changes, so a verified
        // file is never downloaded again.
        task.finished = true;
        Intent intent = ApkUtils.createInstallIntent(task.context, task.info.getSavePath());
        PendingIntent pendingIntent = PendingIntent.getActivity(task.context, 0, intent, 0);
        task.builder
                .setContentIntent(pendingIntent)
                .setProgress(0, 0, false)
                .setContentText("点击安装");
        task.notificationManager.notify(task.notificationId, task.buildNotification());
        // The installer opens at once, and the notification's content intent lets the user open it
        // again later.
        ApkUtils.install(task.context, task.info.getSavePath());
    }

    @Override
    public void onError(Throwable e) {
        new File(task.info.getSavePath()).delete();
        task.notificationManager.cancel(task.notificationId);
    }

    @Override
    public void onStart() {
        super.onStart();
        task.notificationManager.notify(task.notificationId, task.buildNotification());
    }

    @Override
    public void onNext(Object o) {
        // nothing to do
    }
}
