/*
 * Process-wide singleton that starts downloads and remembers the listener attached to each one
 * under a caller-chosen key, so later pause or cancel calls can find it. Each start wraps the
 * callback in a TaskListenerAdapter and runs the single task through a fresh y.
 */
package com.dradalor.browser.support.download;

import b.d.a.G;
import b.d.a.a_2;
import b.d.a.t;
import b.d.a.y;

import java.util.HashMap;

public class DownloadManager  {
    private static final DownloadManager INSTANCE = new DownloadManager();

    public interface DownloadCallback {
        void onPaused(String key, a_2 task);
        void onProgress(String key, a_2 task, int progress);
        void onError(String key, a_2 task, Throwable e);
        void onCompleted(String key, a_2 task);
        void onPending(String key, a_2 task);
    }

    /**
     * Entries are only ever added, never removed. A second start under the same key replaces the
     * earlier listener.
     */
    HashMap<String, t> tasks = new HashMap<>();

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void cancel(String key) {
        t tasklistener = tasks.get(key);
        // An unknown key does nothing, both here and in pause.
        if (tasklistener != null) {
            G.e().a(tasklistener, true);
        }
    }

    public void pause(String key) {
        t tasklistener = tasks.get(key);
        if (tasklistener != null) {
            G.e().a(tasklistener);
        }
    }

    public void start(String key, a_2 task, DownloadCallback callback) {
        t tasklistener = new TaskListenerAdapter(this, callback, key);
        y queueSet = new y(tasklistener);
        queueSet.a(1);
        //在这里添加要执行的task任务
        a_2[] tasks = {task};
        queueSet.a(tasks).d();
        this.tasks.put(key, tasklistener);
    }
}
