/*
 * Drives the cancel button's width from a running animator.
 */
package com.dradalor.browser.mvp.browser;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

class CancelButtonAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    final BrowserFragment fragment;

    CancelButtonAnimatorListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ((LinearLayout.LayoutParams)fragment.cancelBtn.getLayoutParams()).width = (int)animation.getAnimatedValue();
        // Needed because the width is changed on the params object in place; the button's params
        // must be LinearLayout.LayoutParams and the animated value an Integer.
        fragment.cancelBtn.requestLayout();
    }

}
