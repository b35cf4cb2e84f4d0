/*
 * Runs the reward ad; when it has finished, TimesManager adds the reward to the times count and
 * the activity closes. It blocks the back key itself while the ad runs.
 */
package com.dradalor.browser.mvp.ad;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.dradalor.library.base.mvp.BaseActivity;

import ads.reward.RewardAd;
import ads.reward.TimesManager;

public class RewardAdActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new RewardAd(this, new RewardAd.Listener() {
            @Override
            public void onAdFinished(int reward) {
                TimesManager.getInstance(RewardAdActivity.this).addTimes(reward);
                finish();
            }
        }).show();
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
