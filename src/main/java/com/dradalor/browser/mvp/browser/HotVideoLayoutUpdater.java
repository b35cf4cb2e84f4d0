/*
 * Resets the browser container's frame margins so the page area ends above the hot video box. It
 * runs as a Runnable and reads the box's height when run, not when built.
 */
package com.dradalor.browser.mvp.browser;

import android.widget.FrameLayout;

import common.lib.core.ui.utils.DimensionUtil;

class HotVideoLayoutUpdater implements Runnable {

    final BrowserFragment fragment;

    HotVideoLayoutUpdater(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Does nothing once fragment.getActivity() reports it is finishing, so no layout is changed during
        // teardown.
        if (fragment.getActivity().isFinishing()) return;
        // Assumes the container sits in a FrameLayout; params of any other kind would make this
        // cast throw.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fragment.browserContainer.getLayoutParams();
        // set layoutParams
        if (params == null) {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);//设置匹配父类
            params.topMargin = DimensionUtil.dpToPx(fragment.getActivity(), 44.0F);
        }
        // modify bottom value to leave room for the hot video box
        params.bottomMargin = fragment.hotVideoBox.getHeight() + DimensionUtil.dpToPx(fragment.getActivity(), 45.0F);
        // Example: a 300-high box and 135 from DimensionUtil.dpToPx(…, 45) give a bottom margin of 435. getHeight
        // is 0 until the box has been laid out.
        fragment.browserContainer.setLayoutParams(params);
    }
}
