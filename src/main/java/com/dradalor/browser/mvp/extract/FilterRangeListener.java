/*
 * Turns changes on the fragment's range seek bar into presenter.filterRange calls. Changes with
 * isFromUser false are ignored. Each thumb's value is mapped on its own to one bound, and the
 * other two callbacks do nothing.
 */
package com.dradalor.browser.mvp.extract;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

class FilterRangeListener implements OnRangeChangedListener {
    final ExtractFragment fragment;

    FilterRangeListener(ExtractFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

    }

    @Override
    public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {

        if (isFromUser) {
            // Maps the slider's stop positions to the filter bounds
            int min = 0;
            int max = 0;

            if (leftValue == 25) {
                min = 200;
            } else if (leftValue == 50) {
                min = 800;
            } else if (leftValue == 75) {
                min = 2000;
            } else if (leftValue == 100) {
                min = 9999;
            }

            if (rightValue == 25) {
                max = 200;
            } else if (rightValue == 50) {
                max = 800;
            } else if (rightValue == 75) {
                max = 2000;
            } else if (rightValue == 100) {
                max = 9999;
            }

            fragment.presenter.filterRange(min, max);
        }
    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

    }
}
