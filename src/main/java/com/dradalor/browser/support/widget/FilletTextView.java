/*
 * A TextView that paints a rounded rectangle over its full size before the normal text drawing,
 * with color and corner radius set through setFilletBackground.
 */
package com.dradalor.browser.support.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

public class FilletTextView extends TextView
{
    /**
     * Until setFilletBackground is called the paint keeps its default color, and radius 0 gives
     * square corners.
     */
    Paint backgroundPaint = new Paint();
    float radius = 0.0f;

    public FilletTextView(Context context)
    {
        super(context);
    }

    public FilletTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // A new rectangle is built on each draw so it always matches the current size.
        RectF rect = new RectF();
        rect.left= 0;
        rect.top= 0;
        rect.right= this.getWidth();
        rect.bottom = this.getHeight();
        canvas.drawRoundRect(rect,radius,radius,backgroundPaint);
        //the text is drawn over the rounded background
        super.onDraw(canvas);
    }

    public void setFilletBackground(int color,float radius)
    {
        backgroundPaint.setColor(color);
        this.radius = radius;
        postInvalidate();  //request a redraw, callable from any thread
    }
}
