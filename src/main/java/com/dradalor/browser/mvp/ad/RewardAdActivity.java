/*
 * Activity with no setup of its own beyond BaseActivity, which blocks the back key.
 */
package com.dradalor.browser.mvp.ad;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.dradalor.library.base.mvp.BaseActivity;

public class RewardAdActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back presses, so the default handling that would finish the
        // activity never runs; other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
