/*
 * Routes a debounced tap on the forward button to the fragment.
 */
package com.dradalor.browser.mvp.browser;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ForwardClickListener extends DebouncingOnClickListener {
    /**
     * Kept but not read by doClick.
     */
    final BrowserFragment_ViewBinding binding;
    final BrowserFragment fragment;

    ForwardClickListener(BrowserFragment_ViewBinding binding, BrowserFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // DebouncingOnClickListener drops a second click that arrives within its debounce window,
        // so a fast double tap triggers only one forward action.
        fragment.onForwardBtnClick();
    }
}
