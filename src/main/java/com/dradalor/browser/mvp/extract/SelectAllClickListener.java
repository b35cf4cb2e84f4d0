/*
 * Debounced click handler that ExtractFragment_ViewBinding attaches to the select-all button.
 * doClick calls the fragment's selectAllClick, and the binding and fragment it was built with are
 * held for the listener's lifetime.
 */
package com.dradalor.browser.mvp.extract;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectAllClickListener extends DebouncingOnClickListener {
    final ExtractFragment_ViewBinding binding;

    final ExtractFragment fragment;

    SelectAllClickListener(ExtractFragment_ViewBinding binding, ExtractFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View p0) {
        fragment.selectAllClick();
    }
}
