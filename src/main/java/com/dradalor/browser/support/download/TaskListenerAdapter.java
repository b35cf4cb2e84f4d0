/*
 * Turns the callbacks of FileDownloadListener into DownloadCallback calls, tagged with the key the task was started
 * under. A null callback makes every forwarding method forward nothing. Two of the six overrides have
 * empty bodies. Completion and error also drop the key from the manager's listeners.
 */
package com.dradalor.browser.support.download;

import android.util.Log;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

class TaskListenerAdapter extends FileDownloadListener {
    final DownloadManager.DownloadCallback callback;
    final DownloadManager manager;
    final String key;

    TaskListenerAdapter(DownloadManager manager, DownloadManager.DownloadCallback callback, String key) {
        this.manager = manager;
        this.callback = callback;
        this.key = key;
    }

    @Override
    protected void paused(BaseDownloadTask task, int errorCode, int extCode) {
        if (callback != null) {
            callback.onPaused(key, task);
        }
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        Log.e("error", "progress:" + task.getTag() + " " + soFarBytes + " " + totalBytes);
        // Multiplying as a long keeps large sizes from overflowing int; for example, 30,000,000
        // bytes times 100 would exceed the int range. 512 of 2048 bytes gives 25, and a total of
        // zero or less gives -1.
        int progress = totalBytes > 0 ? (int) (soFarBytes * 100l / totalBytes) : -1;
        if (callback != null) {
            callback.onProgress(key, task, progress);
        }
    }

    @Override
    protected void warn(BaseDownloadTask task) {

    }

    @Override
    protected void error(BaseDownloadTask task, Throwable ex) {
        manager.tasks.remove(key);
        if (callback != null) {
            callback.onError(key, task, ex);
        }
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        manager.tasks.remove(key);
        if (callback != null) {
            callback.onCompleted(key, task);
        }
    }
}
