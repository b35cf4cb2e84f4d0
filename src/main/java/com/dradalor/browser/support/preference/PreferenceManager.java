/*
 * The browser's proxy settings in the app's one preferences file (through PreferenceUtils): the
 * proxy mode (0 none, 1 Orbot/Tor, 2 I2P, 3 manual host and port), the manual host and port, and
 * whether the Tor and I2P first-run prompts have been shown.
 */
package com.dradalor.browser.support.preference;

import android.content.Context;

import app.base.common.core.util.PreferenceUtils;

public class PreferenceManager {

    private static final String PROXY_MODE = "proxy_mode";
    private static final String PROXY_HOST = "proxy_host";
    private static final String PROXY_PORT = "proxy_port";
    private static final String TOR_PROMPT_SHOWN = "tor_prompt_shown";
    private static final String I2P_PROMPT_SHOWN = "i2p_prompt_shown";

    private final Context context;
    /**
     * Values are kept as strings, including mode and port, and parsed on every read.
     */
    private final PreferenceUtils preferences = PreferenceUtils.getInstance();

    private PreferenceManager(Context context) {
        this.context = context;
    }

    public static PreferenceManager getInstance(Context context) {
        // A new wrapper on each call; it holds the application context, and all instances read the
        // same stored values.
        return new PreferenceManager(context.getApplicationContext());
    }

    public int getProxyMode() {
        // With nothing stored the default "0" gives mode 0; a stored text that is not an integer
        // makes parseInt throw NumberFormatException.
        return Integer.parseInt(preferences.getString(context, PROXY_MODE, "0"));
    }

    public void setProxyMode(int mode) {
        preferences.put(context, PROXY_MODE, String.valueOf(mode));
    }

    /**
     * Any nonzero mode counts, so 1, 2 and 3 all return true.
     */
    public boolean isProxyEnabled() {
        return getProxyMode() != 0;
    }

    public String getProxyHost() {
        // Host and port are only read here; nothing in this class writes them.
        return preferences.getString(context, PROXY_HOST, "localhost");
    }

    public int getProxyPort() {
        // Defaults to 8118 when unset, parsed the same way as the mode.
        return Integer.parseInt(preferences.getString(context, PROXY_PORT, "8118"));
    }

    public boolean isTorPromptShown() {
        return preferences.getBooleanValue(context, TOR_PROMPT_SHOWN, false);
    }

    public void setTorPromptShown(boolean shown) {
        preferences.putBooleanValue(context, TOR_PROMPT_SHOWN, shown);
    }

    public boolean isI2pPromptShown() {
        return preferences.getBooleanValue(context, I2P_PROMPT_SHOWN, false);
    }

    public void setI2pPromptShown(boolean shown) {
        preferences.putBooleanValue(context, I2P_PROMPT_SHOWN, shown);
    }
}
