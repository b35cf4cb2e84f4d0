/*
 * Debounced listener that TimesFragment_ViewBinding attaches to shareBtn. Each accepted click
 * calls the fragment's shareClick; the binding is held alongside the fragment.
 */
package com.dradalor.browser.mvp.times;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareClickListener extends DebouncingOnClickListener {
    final TimesFragment fragment;
    final TimesFragment_ViewBinding binding;

    ShareClickListener(TimesFragment_ViewBinding binding, TimesFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View p0) {
        fragment.shareClick();
    }
}
