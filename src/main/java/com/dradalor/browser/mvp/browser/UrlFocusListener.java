/*
 * Switches the selected tab as the URL field gains or loses focus.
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
        // Focus gained picks tab 0 and focus lost picks tab 1, both with themed set to true.
        if (hasFocus) {
            fragment.setSelectedTab(0, true);
        } else {
            fragment.setSelectedTab(1, true);
        }
    }
}
