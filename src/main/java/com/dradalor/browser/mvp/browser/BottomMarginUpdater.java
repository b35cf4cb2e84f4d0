/*
 * Sets the browser container's bottom margin to a fixed value from DimensionUtil.dpToPx(…, 50), unlike
 * HotVideoLayoutUpdater, which adds the hot video box's height.
 */
package com.dradalor.browser.mvp.browser;

import android.widget.FrameLayout;

import common.lib.core.ui.utils.DimensionUtil;

class BottomMarginUpdater implements Runnable {

    final BrowserFragment fragment;

    BottomMarginUpdater(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Skips the update once fragment.getActivity() reports it is finishing.
        if (fragment.getActivity().isFinishing()) return;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fragment.browserContainer.getLayoutParams();
        // set layoutParams
        if (params == null) {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);//设置匹配父类
            params.topMargin = DimensionUtil.dpToPx(fragment.getActivity(), 44.0F);
        }
        // Overwrites any earlier bottom margin, including one set by HotVideoLayoutUpdater.
        params.bottomMargin = DimensionUtil.dpToPx(fragment.getActivity(), 50.0F);
        // Setting the params again makes the container re-layout with the new margin.
        fragment.browserContainer.setLayoutParams(params);
    }

}
