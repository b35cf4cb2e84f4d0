/*
 * Stores the clicked choice index directly as the proxy mode, so the order of proxy_choices_array
 * must match the mode numbers that applyProxy switches on.
 */
package com.dradalor.browser.support.utils;

import android.content.DialogInterface;

class ProxyTypeClickListener implements DialogInterface.OnClickListener {

    final ProxyUtils proxyUtils;

    ProxyTypeClickListener(ProxyUtils proxyUtils) {
        this.proxyUtils = proxyUtils;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        proxyUtils.preferences.setProxyMode(which);
    }

}
