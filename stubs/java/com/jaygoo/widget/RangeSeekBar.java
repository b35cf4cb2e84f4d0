/*
 * Stand-in for com.jaygoo.widget.RangeSeekBar of Jay-Goo's RangeSeekBar 2.x (served only on
 * JitPack): a small two-thumb range slider on 0..100 that snaps to the stops 0, 25, 50, 75 and 100,
 * keeps left <= right, and reports changes to an OnRangeChangedListener (isFromUser is true only for
 * touch changes). Only the members the app calls are here.
 */
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    private static final float MAX = 100f;
    private static final float STEP = 25f;

    private float leftValue = 0f;
    private float rightValue = MAX;
    private OnRangeChangedListener listener;
    /** 0: no thumb held, 1: left thumb, 2: right thumb. */
    private int dragging = 0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    /**
     * The attribute set is passed only to View, so any layout attributes meant for the slider have
     * no effect in this stub, unlike the library's RangeSeekBar, which reads its own styled
     * attributes from this set.
     */
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setValue(float left, float right) {
        leftValue = snap(Math.min(left, right));
        rightValue = snap(Math.max(left, right));
        invalidate();
        if (listener != null) listener.onRangeChanged(this, leftValue, rightValue, false);
    }

    private static float snap(float value) {
        float v = Math.round(value / STEP) * STEP;
        return Math.max(0f, Math.min(MAX, v));
    }

    private float radius() {
        return 10 * density;
    }

    private float toX(float value) {
        float r = radius();
        return r + (getWidth() - 2 * r) * value / MAX;
    }

    private float toValue(float x) {
        float r = radius();
        float track = Math.max(1f, getWidth() - 2 * r);
        return (x - r) * MAX / track;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (40 * density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        paint.setStrokeWidth(4 * density);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(toX(0), cy, toX(MAX), cy, paint);
        for (float v = 0; v <= MAX; v += STEP) {
            canvas.drawCircle(toX(v), cy, 3 * density, paint);
        }
        paint.setColor(Color.rgb(0x21, 0x96, 0xF3));
        canvas.drawLine(toX(leftValue), cy, toX(rightValue), cy, paint);
        canvas.drawCircle(toX(leftValue), cy, radius(), paint);
        paint.setColor(Color.rgb(0xE9, 0x1E, 0x63));
        canvas.drawCircle(toX(rightValue), cy, radius(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = snap(toValue(event.getX()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float toLeft = Math.abs(x - toX(leftValue));
                float toRight = Math.abs(x - toX(rightValue));
                dragging = toLeft < toRight || (toLeft == toRight && x < toX(leftValue)) ? 1 : 2;
                if (listener != null) listener.onStartTrackingTouch(this, dragging == 1);
                moveTo(value);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(value);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != 0) {
                    moveTo(value);
                    if (listener != null) listener.onStopTrackingTouch(this, dragging == 1);
                }
                dragging = 0;
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveTo(float value) {
        float left = leftValue;
        float right = rightValue;
        if (dragging == 1) {
            left = Math.min(value, rightValue);
        } else if (dragging == 2) {
            right = Math.max(value, leftValue);
        } else {
            return;
        }
        if (left == leftValue && right == rightValue) return;
        leftValue = left;
        rightValue = right;
        invalidate();
        if (listener != null) listener.onRangeChanged(this, leftValue, rightValue, true);
    }
}
