/*
 * Handles the action_ok button of the list dialog built by ProxyUtils.promptProxyChoice. If
 * preferences now say a proxy is enabled, it applies the stored mode to the activity; otherwise it
 * does nothing.
 */
package com.dradalor.browser.support.utils;

import android.app.Activity;
import android.content.DialogInterface;

class ProxyEnableClickListener implements DialogInterface.OnClickListener {

    final ProxyUtils proxyUtils;
    final Activity activity;

    ProxyEnableClickListener(ProxyUtils proxyUtils, Activity activity) {
        this.proxyUtils = proxyUtils;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (proxyUtils.preferences.isProxyEnabled()) {
            proxyUtils.applyProxy(activity);
        }
    }
}
