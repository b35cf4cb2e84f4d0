/*
 * Debounced click handler that ExtractFragment_ViewBinding attaches to the download button.
 * doClick calls the fragment's downloadClick, which forwards the request to the presenter.
 */
package com.dradalor.browser.mvp.extract;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DownloadClickListener extends DebouncingOnClickListener {
    final ExtractFragment_ViewBinding binding;

    final ExtractFragment target;

    DownloadClickListener(ExtractFragment_ViewBinding binding, ExtractFragment target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View p0) {
        target.downloadClick();
    }
}
