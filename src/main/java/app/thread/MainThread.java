/*
 * Keeps one Handler bound to the main Looper, built once when the class loads, so code on any
 * thread can post work to the main thread.
 */
package app.thread;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

/**
 * Provides a {@link Handler} that is associated with the
 * {@link Looper} of the main thread of the application.
 */
public final class MainThread {

    @NonNull
    public static final Handler mainHandler;

    static {
        if (Looper.getMainLooper() == null) {
            Looper.prepareMainLooper();
        }
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private MainThread() {}
}
