/*
 * End of the bottom bar's slide-out: the bar is gone and no longer takes clicks.
 */
package com.dradalor.browser.mvp.browser;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class BottomBarHideListener extends AnimatorListenerAdapter {

    final BrowserFragment fragment;

    BottomBarHideListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.enabled = false;
        fragment.bottomBar.setVisibility(View.GONE);
    }
}
