/*
 * Forwards every dialog key event except ACTION_UP to the activity's onKeyDown and returns whether
 * the activity consumed it; key-up events always return false.
 */
package com.dradalor.browser.support.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

final class ActivityKeyListener implements DialogInterface.OnKeyListener {

    final Activity activity;

    ActivityKeyListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        return event.getAction() != KeyEvent.ACTION_UP && activity.onKeyDown(keyCode, event);
    }

}
