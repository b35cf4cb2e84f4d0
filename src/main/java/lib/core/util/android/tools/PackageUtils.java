/*
 * The installed app's version code and name, as the build sets them in AppConfig.
 */
package lib.core.util.android.tools;

import android.content.Context;

import app.config.AppConfig;

public final class PackageUtils {

    private PackageUtils() {
    }

    public static int getCurrentVersionCode(Context context) {
        return AppConfig.VERSION_CODE;
    }

    public static String getVersionName(Context context) {
        return AppConfig.VERSION_NAME;
    }
}
