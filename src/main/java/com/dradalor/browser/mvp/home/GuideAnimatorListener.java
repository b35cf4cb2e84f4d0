/*
 * Applies each value of HomeFragment's guide animator as the guide view's right margin in pixels
 * and lays the view out again.
 */
package com.dradalor.browser.mvp.home;

import android.animation.ValueAnimator;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Moves the guide view by animating its right margin.
 */
class GuideAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final HomeFragment fragment;


    GuideAnimatorListener(HomeFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator repeats forever and unbind sets guideView to null, so these checks make
        // late updates do nothing. The casts expect the guide view inside a ConstraintLayout and
        // integer values from ValueAnimator.ofInt.
        if (fragment.guideView != null && fragment.guideView.getLayoutParams() != null) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) fragment.guideView.getLayoutParams();
            layoutParams.rightMargin = (Integer) animation.getAnimatedValue();
            fragment.guideView.requestLayout();
        }
    }
}
