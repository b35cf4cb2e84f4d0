/*
 * An ImageView that paints filled circles behind its image, all centred in the view. Attributes
 * give the inner radius, outer radius, wave count, duration and colour. onSizeChanged turns the
 * size into rippleRange, amplitude and rippleStep, then restarts rippleTask on the view's Handler.
 * onDraw paints each radius in ripples with an alpha that fades from maxAlpha at the centre to
 * minAlpha at the edge.
 */
package com.dradalor.browser.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.dradalor.browser.R;

import java.util.ArrayList;
import java.util.List;

public class RippleImageView extends ImageView {

    /**
     * Every drawn circle adds this offset to its ripple radius.
     */
    private int minRadius;

    /**
     * -1 means use half the shorter side; onSizeChanged caps any larger value to that half.
     */
    private int maxRadius;

    private int minAlpha = 80;
    private int maxAlpha = 150;

    boolean attached = false;

    private Paint paint;

    private int waveCount = 1;

    int rippleRange;


    int amplitude;

    int rippleStep = 1;

    int rippleDuration = 100;

    private float centerX;
    private float centerY;

    private long startTime = 0;

    Handler handler = new Handler();

    /**
     * Radii measured outward from minRadius, one circle per entry.
     */
    List<Integer> ripples = new ArrayList<>();

    public RippleImageView(Context context) {
        this(context, null);
    }

    public RippleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RippleImageView, defStyleAttr, 0);
        minRadius = typedArray.getDimensionPixelSize(R.styleable.RippleImageView_ripple_min_radius, 0);
        // The default -1 is the marker that onSizeChanged reads as the view's own fit, on every size.
        maxRadius = typedArray.getDimensionPixelSize(R.styleable.RippleImageView_ripple_max_radius, -1);
        waveCount = typedArray.getInt(R.styleable.RippleImageView_ripple_count, 5);
        rippleDuration = typedArray.getInt(R.styleable.RippleImageView_ripple_duration, 100);
        int color = typedArray.getColor(R.styleable.RippleImageView_ripple_color, ContextCompat.getColor(context, R.color.colorAccent));
        typedArray.recycle();

        // Keeps waveCount at least 1, so amplitude = rippleRange / waveCount never divides by
        // zero. rippleDuration is kept at 10 or more.
        if (waveCount < 1) waveCount = 1;
        if (rippleDuration < 10) rippleDuration = 10;

        // Seeds a single ripple at radius 0, so one circle is drawn before any animation step.
        ripples.add(0);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setAlpha(255);
        paint.setColor(color);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        // Removing the pending task stops the ripples from being posted after the view leaves the
        // window.
        handler.removeCallbacks(rippleTask);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < ripples.size(); i++) {
            int radius = ripples.get(i);
            int alpha = alphaForRadius(radius);
            paint.setAlpha(alpha);
            canvas.drawCircle(centerX, centerY, minRadius + radius, paint);
        }

        // The circles are drawn before super.onDraw, so the image stays on top of them.
        super.onDraw(canvas);
    }

    final int alphaForRadius(int radius) {
        // Until the first size change rippleRange is 0; the guard avoids dividing by it.
        if (rippleRange < 1) return minAlpha;
        float progress = 1 - ((float) radius) / rippleRange;
        // For example, with rippleRange 100 and radius 25, progress is 0.75, and 70 * 0.75 + 80 =
        // 132.5 is truncated to 132. Radius 0 gives 150 and radius 100 gives 80.
        return (int) ((maxAlpha - minAlpha) * progress + minAlpha);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // w and h are ints, so the halves are truncated: a width of 101 centres at 50.
        centerX = w / 2;
        centerY = h / 2;

        int shortSide = w > h ? h : w;
        int maxA = shortSide / 2;
        int outerRadius = maxRadius;
        if (outerRadius == -1) outerRadius = maxA;

        if (outerRadius > maxA) outerRadius = maxA;

        // For example, w=200 and h=120 give maxA 60; with minRadius 10 the range is 50, with
        // waveCount 5 the amplitude is 10, and rippleStep becomes 3.
        rippleRange = outerRadius - minRadius;

        amplitude = rippleRange / waveCount;

        rippleStep = Math.max(1, amplitude / 3);

        Log.e("#####", "w=" + w + "  h=" + h + "  maxA=" + rippleRange + "  amp=" + amplitude);

        // Removing first keeps at most one queued rippleTask when the size changes repeatedly.
        handler.removeCallbacks(rippleTask);
        handler.post(rippleTask);
    }

    private Runnable rippleTask = new RippleAnimationTask(this);

}
