/*
 * Short toast of a string resource, used by ProxyUtils for its proxy messages.
 */
package com.dradalor.browser.support.utils;

import android.app.Activity;
import android.widget.Toast;

import androidx.annotation.StringRes;

public class NetworkUtils {

    public static void showToast(Activity activity, @StringRes int resId) {
        Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
    }
}
