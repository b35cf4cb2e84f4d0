/*
 * Registered by startI2pWhenReady. When onI2PAndroidBound runs, it sets the shared static i2pReady flag. If
 * applyProxy has already set i2pEnabled, it then calls i2pHelper.requestI2PAndroidStart unless i2pHelper.isI2PAndroidRunning() is true,
 * which is the same step applyProxy takes when i2pReady was set first.
 */
package com.dradalor.browser.support.utils;

import android.app.Activity;

class I2pReadyCallback implements net.i2p.android.ui.I2PAndroidHelper.Callback {

    final ProxyUtils proxyUtils;
    final Activity activity;

    I2pReadyCallback(ProxyUtils proxyUtils, Activity activity) {
        this.proxyUtils = proxyUtils;
        this.activity = activity;
    }

    @Override
    public void onI2PAndroidBound() {
        ProxyUtils.i2pReady = true;
        if (ProxyUtils.i2pEnabled && !this.proxyUtils.i2pHelper.isI2PAndroidRunning()) {
            this.proxyUtils.i2pHelper.requestI2PAndroidStart(this.activity);
        }

    }
}
