/*
 * Stand-in for the reward-ad service's TimesManager (the ads.reward SDK, not served). It keeps the
 * count of uses left in SharedPreferences ("reward_times") and reports it with the broadcast
 * com.dradalor.browser.times_updated (int extras type and code, String extra msg, sent to this
 * package only): type 0, code 1 once the count is loaded; type 1, code 1 after a reward was added.
 */
package ads.reward;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class TimesManager {
    public static final String ACTION_TIMES_UPDATED = "com.dradalor.browser.times_updated";
    public static final int TYPE_LOADED = 0;
    public static final int TYPE_REWARDED = 1;
    static final int DEFAULT_TIMES = 3;

    private static TimesManager instance;

    private final Context context;
    private final Times times = new Times();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private TimesManager(Context context) {
        this.context = context;
        times.setTimes(prefs().getInt("times", DEFAULT_TIMES));
    }

    /** Connects to the service; the count is reported (type 0) once loaded. */
    public static synchronized TimesManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new TimesManager(app);
        }
        instance.handler.post(new Runnable() {
            @Override
            public void run() {
                instance.send(TYPE_LOADED, 1, "");
            }
        });
        return instance;
    }

    public static TimesManager getExistingInstance() {
        return instance;
    }

    public Times getTimes() {
        return times;
    }

    /** Adds the reward of a watched ad and reports it (type 1). */
    public void addTimes(int reward) {
        times.setTimes(times.getTimes() + reward);
        prefs().edit().putInt("times", times.getTimes()).apply();
        send(TYPE_REWARDED, 1, "+" + reward);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("reward_times", Context.MODE_PRIVATE);
    }

    private void send(int type, int code, String msg) {
        Intent intent = new Intent(ACTION_TIMES_UPDATED);
        intent.putExtra("type", type);
        intent.putExtra("code", code);
        intent.putExtra("msg", msg);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
