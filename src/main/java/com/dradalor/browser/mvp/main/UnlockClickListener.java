/*
 * Forwards a debounced click to MainActivity.unlockBtnClick. The debouncing base class drops extra
 * clicks that arrive before it re-enables, so rapid taps trigger the unlock handler once.
 */
package com.dradalor.browser.mvp.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UnlockClickListener extends DebouncingOnClickListener {
    final MainActivity_ViewBinding binding;
    final MainActivity activity;

    UnlockClickListener(MainActivity_ViewBinding binding, MainActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.unlockBtnClick();
    }
}
