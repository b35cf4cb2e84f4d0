/*
 * Turns the answer to the single yes/no proxy prompt from promptProxyChoice into a stored proxy
 * mode.
 */
package com.dradalor.browser.support.utils;

import android.app.Activity;
import android.content.DialogInterface;

class ProxyChoiceClickListener implements DialogInterface.OnClickListener {

    final ProxyUtils proxyUtils;
    final boolean useTor;
    final Activity activity;

    ProxyChoiceClickListener(ProxyUtils proxyUtils, boolean tor, Activity activity) {
        this.proxyUtils = proxyUtils;
        this.useTor = tor;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is a DialogInterface button constant. BUTTON_NEGATIVE stores mode 0.
        // BUTTON_POSITIVE stores mode 1 when useTor is true or mode 2 otherwise, then applies it
        // at once. Any other value changes nothing.
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                this.proxyUtils.preferences.setProxyMode(0);
                break;
            case DialogInterface.BUTTON_POSITIVE:
                this.proxyUtils.preferences.setProxyMode(this.useTor ? 1 : 2);
                this.proxyUtils.applyProxy(this.activity);
        }

    }
}
