/*
 * Forwards a debounced click to MainActivity.signInBtnClick, as UnlockClickListener does for the
 * unlock button.
 */
package com.dradalor.browser.mvp.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SignInClickListener extends DebouncingOnClickListener {
    final MainActivity_ViewBinding binding;
    final MainActivity activity;

    SignInClickListener(MainActivity_ViewBinding binding, MainActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.signInBtnClick();
    }
}
