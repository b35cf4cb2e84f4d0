/*
 * Process-wide singleton that starts downloads and remembers the listener attached to each one
 * under a caller-chosen key, so later pause or cancel calls can find it. Each start wraps the
 * callback in a TaskListenerAdapter and runs the single task through a fresh FileDownloadQueueSet.
 */
package com.dradalor.browser.support.download;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;

import java.util.HashMap;

public class DownloadManager  {
    private static final DownloadManager INSTANCE = new DownloadManager();

    public interface DownloadCallback {
        void onPaused(String key, BaseDownloadTask task);
        void onProgress(String key, BaseDownloadTask task, int progress);
        void onError(String key, BaseDownloadTask task, Throwable e);
        void onCompleted(String key, BaseDownloadTask task);
        void onPending(String key, BaseDownloadTask task);
    }

    /**
     * An entry is removed when its download completes or fails. A second start under the same key
     * replaces the earlier listener.
     */
    HashMap<String, FileDownloadListener> tasks = new HashMap<>();

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void cancel(String key) {
        FileDownloadListener tasklistener = tasks.get(key);
        // An unknown key does nothing, both here and in pause.
        if (tasklistener != null) {
            FileDownloader.getImpl().start(tasklistener, true);
        }
    }

    public void pause(String key) {
        FileDownloadListener tasklistener = tasks.get(key);
        if (tasklistener != null) {
            FileDownloader.getImpl().pause(tasklistener);
        }
    }

    public void start(String key, BaseDownloadTask task, DownloadCallback callback) {
        FileDownloadListener tasklistener = new TaskListenerAdapter(this, callback, key);
        FileDownloadQueueSet queueSet = new FileDownloadQueueSet(tasklistener);
        queueSet.setAutoRetryTimes(1);
        //在这里添加要执行的task任务
        BaseDownloadTask[] tasks = {task};
        queueSet.downloadTogether(tasks).start();
        this.tasks.put(key, tasklistener);
    }
}
