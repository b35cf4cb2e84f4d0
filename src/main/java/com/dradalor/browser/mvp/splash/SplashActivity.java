/*
 * The launcher: shows the splash for a moment, then MainLaunchRunnable opens the main screen.
 */
package com.dradalor.browser.mvp.splash;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.dradalor.browser.R;
import com.dradalor.library.base.mvp.BaseActivity;

public class SplashActivity extends BaseActivity {

    private static final long DELAY_MILLIS = 1000;

    /**
     * Bound to the main looper, so the launch runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * One instance for the whole activity, so onDestroy removes the very runnable that onCreate
     * posted.
     */
    private final MainLaunchRunnable launchRunnable = new MainLaunchRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        handler.postDelayed(launchRunnable, DELAY_MILLIS);
    }

    @Override
    protected void onDestroy() {
        // Cancels the launch if the splash is destroyed within DELAY_MILLIS (1000 ms), so the main
        // screen is not opened afterwards.
        handler.removeCallbacks(launchRunnable);
        super.onDestroy();
    }
}
