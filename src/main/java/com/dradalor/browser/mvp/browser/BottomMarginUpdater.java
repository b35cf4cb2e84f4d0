/*
 * Sets the browser container's bottom margin to a fixed value from d_2.a(…, 50), unlike
 * HotVideoLayoutUpdater, which adds the hot video box's height.
 */
package com.dradalor.browser.mvp.browser;

import android.widget.FrameLayout;

import b.e.b.a.c.d_2;

class BottomMarginUpdater implements Runnable {

    final BrowserFragment fragment;

    BottomMarginUpdater(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Skips the update once fragment.a() reports it is finishing.
        if (fragment.a().isFinishing()) return;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fragment.browserContainer.getLayoutParams();
        // set layoutParams
        if (params == null) {
            params = new FrameLayout.LayoutParams(-1, -1);//设置匹配父类
            params.topMargin = d_2.a(fragment.a(), 44.0F);
        }
        // Overwrites any earlier bottom margin, including one set by HotVideoLayoutUpdater.
        params.bottomMargin = d_2.a(fragment.a(), 50.0F);
        // Setting the params again makes the container re-layout with the new margin.
        fragment.browserContainer.setLayoutParams(params);
    }

}
