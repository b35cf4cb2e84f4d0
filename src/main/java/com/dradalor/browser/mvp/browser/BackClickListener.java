/*
 * Debounced click listener that forwards a click to the fragment's backBtnClick.
 * DebouncingOnClickListener filters rapid repeat clicks before doClick runs.
 */
package com.dradalor.browser.mvp.browser;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
    final BrowserFragment_ViewBinding binding;
    final BrowserFragment fragment;

    BackClickListener(BrowserFragment_ViewBinding binding, BrowserFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.backBtnClick();
    }
}
