/*
 * Debounced click handler that ExtractFragment_ViewBinding attaches to the filter button. doClick
 * calls the fragment's filterClick, which toggles the filter panel.
 */
package com.dradalor.browser.mvp.extract;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FilterClickListener extends DebouncingOnClickListener {
    final ExtractFragment_ViewBinding binding;

    final ExtractFragment target;

    FilterClickListener(ExtractFragment_ViewBinding binding, ExtractFragment target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View p0) {
        target.filterClick();
    }
}
