/*
 * Debounced listener that TimesFragment_ViewBinding attaches to viewAdBtn. Each accepted click
 * calls the fragment's viewAdClick; the binding is held alongside the fragment.
 */
package com.dradalor.browser.mvp.times;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ViewAdClickListener extends DebouncingOnClickListener {
    final TimesFragment fragment;
    final TimesFragment_ViewBinding binding;

    ViewAdClickListener(TimesFragment_ViewBinding binding, TimesFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View p0) {
        fragment.viewAdClick();
    }
}
