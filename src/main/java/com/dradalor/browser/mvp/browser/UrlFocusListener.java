/*
 * Switches between edit and browse mode as the URL field gains or loses focus.
 */
package com.dradalor.browser.mvp.browser;

import android.view.View;

class UrlFocusListener implements View.OnFocusChangeListener {
    final BrowserFragment fragment;

    UrlFocusListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

//弹出输入内容
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus gained picks edit mode and focus lost picks browse mode, both animated.
        if (hasFocus) {
            fragment.setMode(BrowserFragment.MODE_EDIT, true);
        } else {
            fragment.setMode(BrowserFragment.MODE_BROWSE, true);
        }
    }
}
