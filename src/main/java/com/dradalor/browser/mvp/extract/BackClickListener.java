/*
 * Debounced click handler that ExtractFragment_ViewBinding attaches to the back button. doClick
 * calls the fragment's backBtnClick, which finishes the hosting activity.
 */
package com.dradalor.browser.mvp.extract;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
    final ExtractFragment_ViewBinding binding;

    final ExtractFragment target;

    BackClickListener(ExtractFragment_ViewBinding binding, ExtractFragment target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View p0) {
        target.backBtnClick();
    }
}
