/*
 * Reads and writes the app's settings in one SharedPreferences file.
 */
package app.base.common.core.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceUtils {

    /**
     * Every method reads and writes this one file, so keys from all callers share a single
     * namespace.
     */
    private static final String FILE_NAME = "settings";

    /**
     * Created eagerly when the class loads; the class keeps no fields of its own, so this instance
     * only gives callers a shared access point.
     */
    private static final PreferenceUtils INSTANCE = new PreferenceUtils();

    public static PreferenceUtils getInstance() {
        return INSTANCE;
    }

    private PreferenceUtils() {
    }

    /**
     * The file is looked up again on each call rather than cached, so any Context of the app can
     * be passed in, including a short-lived one.
     */
    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void put(Context context, String key, String value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // right after sees the new value even if the disk copy still lags.
        prefs(context).edit().putString(key, value).apply();
    }

    public String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public boolean getBooleanValue(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public void putBooleanValue(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
