/*
 * Chooses and applies the browser's HTTP proxy from a stored proxy mode. Mode 0 means none, 1 uses
 * localhost:8118, 2 uses localhost:4444 and drives i2pHelper, and 3 or any other value uses the
 * host and port saved in preferences. applyProxy hands the host and port to WebkitProxy.setProxy, while
 * updateProxy either reapplies the proxy or calls WebkitProxy.resetProxy. The static flags i2pReady and
 * i2pEnabled are shared with I2pReadyCallback, so i2pHelper.requestI2PAndroidStart runs once both are set, in either
 * order.
 */
package com.dradalor.browser.support.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.dradalor.browser.R;
import com.dradalor.browser.mvp.browser.DialogUtils;
import com.dradalor.browser.support.preference.PreferenceManager;

public class ProxyUtils {
    private static ProxyUtils instance;
    private static final String TAG = "ProxyUtils";
    /**
     * Set by I2pReadyCallback and cleared by stopI2p.
     */
    static boolean i2pReady;
    /**
     * Set by applyProxy in mode 2 and cleared by updateProxy when proxying is off.
     */
    static boolean i2pEnabled;
    PreferenceManager preferences;
    net.i2p.android.ui.I2PAndroidHelper i2pHelper;

    /**
     * Reached only through getInstance; the first caller's context supplies both preferences and
     * i2pHelper.
     */
    private ProxyUtils(Context ctx) {
        Log.e("@@##", "proxy new");
        this.preferences = PreferenceManager.getInstance(ctx);
        this.i2pHelper = new net.i2p.android.ui.I2PAndroidHelper(ctx);
    }

    /**
     * Mode 0 returns without touching any proxy. In mode 1, OrbotHelper.requestStartTor runs first whenever
     * OrbotHelper.isOrbotRunning returns false. A failing WebkitProxy.setProxy call is only logged, so callers never
     * see an error.
     */
    final void applyProxy(@NonNull Activity activity) {
        String proxyHost = null;
        int proxyPort = 0;
        int proxyMode = this.preferences.getProxyMode();
        if (proxyMode != 0) {
            switch (proxyMode) {
                case 1:
                    proxyHost = "localhost";
                    if (!info.guardianproject.netcipher.proxy.OrbotHelper.isOrbotRunning(activity)) {
                        info.guardianproject.netcipher.proxy.OrbotHelper.requestStartTor(activity);
                    }
                    proxyPort = 8118;
                    break;
                case 2:
                    proxyHost = "localhost";
                    // Set before the readiness check so that a later I2pReadyCallback can finish
                    // the step if i2pReady is still false here.
                    i2pEnabled = true;
                    if (i2pReady && !this.i2pHelper.isI2PAndroidRunning()) {
                        this.i2pHelper.requestI2PAndroidStart(activity);
                    }
                    proxyPort = 4444;
                    break;
                case 3:
                    proxyHost = this.preferences.getProxyHost();
                    proxyPort = this.preferences.getProxyPort();
                    break;
                default:
                    proxyHost = this.preferences.getProxyHost();
                    proxyPort = this.preferences.getProxyPort();
            }

            try {
                info.guardianproject.netcipher.web.WebkitProxy.setProxy(activity.getApplication().getClass().getName(), activity.getApplicationContext(), null, proxyHost, proxyPort);
            } catch (Exception e) {
                Log.d(TAG, "error enabling web proxying", e);
            }
        }

    }

    /**
     * Only mode 2 is checked. It returns false with the i2p_not_running toast when i2pHelper.isI2PAndroidRunning()
     * is false, or with the i2p_tunnels_not_ready toast when i2pHelper.areTunnelsActive() is false. Every other
     * mode returns true.
     */
    public boolean checkProxyAvailable(@NonNull Activity activity) {
        if (this.preferences.getProxyMode() == 2) {
            if (!this.i2pHelper.isI2PAndroidRunning()) {
                NetworkUtils.showToast(activity, R.string.i2p_not_running);
                return false;
            }

            if (!this.i2pHelper.areTunnelsActive()) {
                NetworkUtils.showToast(activity, R.string.i2p_tunnels_not_ready);
                return false;
            }
        }
        return true;
    }


    /**
     * Registers an I2pReadyCallback only in mode 2; other modes register nothing.
     */
    public void startI2pWhenReady(Activity activity) {
        if (this.preferences.getProxyMode() == 2) {
            this.i2pHelper.bind(new I2pReadyCallback(this, activity));
        }
    }


    /**
     * When proxying is disabled, the proxy is cleared through WebkitProxy.resetProxy and any error is only
     * printed. i2pEnabled is then reset so a later ready callback won't call i2pHelper.requestI2PAndroidStart.
     */
    public void updateProxy(@NonNull Activity activity) {
        if (this.preferences.isProxyEnabled()) {
            this.applyProxy(activity);
        } else {
            try {
                info.guardianproject.netcipher.web.WebkitProxy.resetProxy(activity.getApplication().getClass().getName(), activity.getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }

            i2pEnabled = false;
        }

    }

    public static ProxyUtils getInstance(Context ctx) {
        if (instance == null) {
            instance = new ProxyUtils(ctx);
        }
        return instance;
    }


    /**
     * Clearing i2pReady means applyProxy in mode 2 won't call i2pHelper.requestI2PAndroidStart again until a new ready
     * callback arrives.
     */
    public void stopI2p() {
        this.i2pHelper.unbind();
        i2pReady = false;
    }


    /**
     * Prompts only while proxying is disabled and OrbotHelper.isOrbotInstalled or i2pHelper.isI2PAndroidInstalled() is true without
     * the matching prompt having been shown. The shown flags are saved before the dialog appears,
     * so each prompt is offered at most once, even if the user dismisses it.
     */
    public void promptProxyChoice(@NonNull Activity activity) {
        boolean proxyEnabled = this.preferences.isProxyEnabled();
        boolean torInstalled = info.guardianproject.netcipher.proxy.OrbotHelper.isOrbotInstalled(activity);
        boolean torPromptShown = this.preferences.isTorPromptShown();
        boolean promptTor = false;
        if (torInstalled && !torPromptShown) {
            promptTor = true;
        }

        boolean i2pInstalled = this.i2pHelper.isI2PAndroidInstalled();

        boolean i2pPromptShown = this.preferences.isI2pPromptShown();

        boolean promptI2p = i2pInstalled && !i2pPromptShown;
        if (!proxyEnabled && (promptTor || promptI2p)) {
            if (promptTor) {
                this.preferences.setTorPromptShown(true);
            }

            if (promptI2p) {
                this.preferences.setI2pPromptShown(true);
            }

            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            // When both checks pass, the choices array, the current mode and
            // ProxyTypeClickListener go to the builder, with ProxyEnableClickListener on
            // action_ok. Otherwise a single yes/no prompt uses use_tor_prompt when torInstalled is
            // true and use_i2p_prompt when it is false.
            if (torInstalled && i2pInstalled) {
                String[] choices = activity.getResources().getStringArray(R.array.proxy_choices_array);
                builder.setTitle(activity.getResources().getString(R.string.http_proxy)).setSingleChoiceItems(choices, this.preferences.getProxyMode(), new ProxyTypeClickListener(this)).setPositiveButton(activity.getResources().getString(R.string.action_ok), new ProxyEnableClickListener(this, activity));
            } else {
                ProxyChoiceClickListener listener = new ProxyChoiceClickListener(this, torInstalled, activity);
                builder.setMessage(torInstalled ? R.string.use_tor_prompt : R.string.use_i2p_prompt).setPositiveButton(R.string.yes, listener).setNegativeButton(R.string.no, listener);
            }

            DialogUtils.resizeDialog(activity, builder.show());
        }

    }


    /**
     * Returns mode 1 or 2 unchanged only when its check passes. On failure it shows the
     * install_orbot toast for mode 1, or calls the new helper's promptToInstall(activity) for mode 2, and
     * returns 0. Any other mode comes back unchanged, so 3 returns 3.
     */
    public static int validateProxyMode(int proxyMode, @NonNull Activity activity) {
        int returnVal = proxyMode;
        switch (proxyMode) {
            case 1:
                if (info.guardianproject.netcipher.proxy.OrbotHelper.isOrbotInstalled(activity)) {
                    returnVal = proxyMode;
                } else {
                    NetworkUtils.showToast(activity, R.string.install_orbot);
                    returnVal = 0;
                }
                break;
            case 2:
                net.i2p.android.ui.I2PAndroidHelper i2pHelper = new net.i2p.android.ui.I2PAndroidHelper(activity.getApplication());
                if (i2pHelper.isI2PAndroidInstalled()) {
                    returnVal = proxyMode;
                } else {
                    i2pHelper.promptToInstall(activity);
                    returnVal = 0;
                }
                break;
        }
        return returnVal;
    }

}
