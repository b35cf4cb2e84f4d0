/*
 * Turns byte counts into a 0–100 percentage and reposts the task's notification with it after
 * every read.
 */
package com.dradalor.browser.support.update;

class NotificationProgressListener implements ProgressListener {

    final DownloadTask task;

    NotificationProgressListener(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(long current, long total, boolean done) {
        // fall back to the declared size when the response has no length
        if (total < 0 && task.info.getSize() > 0) {
            total = task.info.getSize();
        }
        // For example, 2,500,000 of 10,000,000 bytes gives 25. Multiplying as a long before
        // dividing keeps the fraction, and with no known total the bar stays at 0.
        int progress = total > 0 ? (int) (current * 100L / total) : 0;
        if (progress > 100) progress = 100;
        task.builder
                .setProgress(100, progress, false)
                .setContentText(progress + "%");
        task.notificationManager.notify(task.notificationId, task.buildNotification());
    }
}
