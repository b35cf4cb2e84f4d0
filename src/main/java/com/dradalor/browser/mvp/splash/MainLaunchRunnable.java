/*
 * Opens MainActivity from the splash screen, then finishes the splash activity so pressing Back on
 * the main screen does not return to it.
 */
package com.dradalor.browser.mvp.splash;

import android.content.Intent;

import com.dradalor.browser.mvp.main.MainActivity;

class MainLaunchRunnable implements Runnable {
    final SplashActivity activity;

    MainLaunchRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
