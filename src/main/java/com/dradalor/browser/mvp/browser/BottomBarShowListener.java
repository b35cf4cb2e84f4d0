/*
 * Start of the bottom bar's slide-in: the bar is shown and takes clicks again.
 */
package com.dradalor.browser.mvp.browser;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class BottomBarShowListener extends AnimatorListenerAdapter {

    final BrowserFragment fragment;

    BottomBarShowListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        fragment.enabled = true;
        fragment.bottomBar.setVisibility(View.VISIBLE);
    }
}
