/*
 * Debounced click handler that ExtractFragment_ViewBinding attaches to the mine button. doClick
 * calls the fragment's mineBtnClick, which opens MineActivity with tab set to 0.
 */
package com.dradalor.browser.mvp.extract;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MineClickListener extends DebouncingOnClickListener {
    final ExtractFragment_ViewBinding binding;

    final ExtractFragment target;

    MineClickListener(ExtractFragment_ViewBinding binding, ExtractFragment target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View p0) {
        target.mineBtnClick();
    }
}
