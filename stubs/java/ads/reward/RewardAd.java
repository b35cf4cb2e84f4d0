/*
 * Stand-in for the reward-ad service's rewarded video (the ads.reward SDK, not served). show() puts
 * a plain "ad" panel into the activity; when it has run for DURATION_MS the listener gets the
 * reward.
 */
package ads.reward;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class RewardAd {
    public static final long DURATION_MS = 3000;
    public static final int REWARD_TIMES = 5;

    public interface Listener {
        void onAdFinished(int reward);
    }

    final Activity activity;
    final Listener listener;

    public RewardAd(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void show() {
        TextView panel = new TextView(activity);
        panel.setText("Reward ad (stand-in): +" + REWARD_TIMES);
        panel.setTextColor(Color.WHITE);
        panel.setTextSize(22);
        panel.setGravity(Gravity.CENTER);
        panel.setBackgroundColor(0xFF2E7D32);
        activity.setContentView(panel);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) listener.onAdFinished(REWARD_TIMES);
            }
        }, DURATION_MS);
    }
}
