/*
 * Debounced click handler that ExtractFragment_ViewBinding attaches to the mask view. doClick
 * calls the fragment's maskClick, which closes the panel, tags box and mask.
 */
package com.dradalor.browser.mvp.extract;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MaskClickListener extends DebouncingOnClickListener {
    final ExtractFragment_ViewBinding binding;

    final ExtractFragment target;

    MaskClickListener(ExtractFragment_ViewBinding binding, ExtractFragment target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View p0) {
        target.maskClick();
    }
}
