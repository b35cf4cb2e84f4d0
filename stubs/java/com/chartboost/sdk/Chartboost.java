/*
 * Stand-in for the Chartboost ads SDK (com.chartboost.sdk.Chartboost, not served): the activity
 * lifecycle calls do nothing.
 */
package com.chartboost.sdk;

import android.app.Activity;

public final class Chartboost {
    private Chartboost() {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }
}
