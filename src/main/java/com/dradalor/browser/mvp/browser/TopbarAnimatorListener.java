/*
 * Drives the top bar's left margin from a running animator.
 */
package com.dradalor.browser.mvp.browser;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

class TopbarAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    final BrowserFragment fragment;

    TopbarAnimatorListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ((FrameLayout.LayoutParams) fragment.topbar.getLayoutParams()).leftMargin = (int) animation.getAnimatedValue();
        // Changing the params object in place does not re-lay out the view, so requestLayout is
        // needed for each frame to show; the animated value must be an Integer or the cast throws.
        fragment.topbar.requestLayout();
    }
}
