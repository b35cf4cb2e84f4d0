/*
 * Stand-in for com.jaygoo.widget.OnRangeChangedListener of Jay-Goo's RangeSeekBar 2.x (served only
 * on JitPack): the callbacks the app's listener implements.
 */
package com.jaygoo.widget;

public interface OnRangeChangedListener {

    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
