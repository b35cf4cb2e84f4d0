/*
 * Draws a circular progress ring with a percentage in the middle and up to two hint lines above
 * and below it. Setters store progress, maximum and hint texts, and onDraw recomputes everything
 * from them on each pass, reusing one Paint whose color, width and style are reset step by step.
 * Only the progress setters request a redraw.
 */
package com.dradalor.browser.support.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    private static final String TAG = "CircleProgressBar";

    private final Context context;

    /**
     * 圆环的宽度
     */
    private final int strokeWidth = 8;
    /**
     * 文字的描边宽度
     */
    private final int innerStrokeWidth = 2;

    /**
     * 圆环的边界
     */
    private final RectF arcBounds;
    /**
     * Shared by every drawing step, so each step sets the color, stroke width, text size and style
     * it needs before drawing.
     */
    private final Paint paint;
    /**
     * 最大进度
     */
    private int maxProgress = 100;
    /**
     * 当前进度
     */
    private int progress = 30;

    private String hintText1;  //进度条中间数字上面的文字
    private String hintText2;  //进度条中间数字下面的文字

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        arcBounds = new RectF();
        paint = new Paint();
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public String getHintText1() {
        return hintText1;
    }

    public String getHintText2() {
        return hintText2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        // Non-square views are drawn into the top-left square of the smaller side, not centred.
        if (width != height) {
            int min = Math.min(width, height);
            width = min;
            height = min;
        }

        paint.setAntiAlias(true);
        paint.setColor(Color.rgb(0xe9, 0xe9, 0xe9));
        canvas.drawColor(Color.TRANSPARENT);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);

        //框的坐标，向内缩进半个圆环宽度
        arcBounds.left = strokeWidth / 2;
        arcBounds.top = strokeWidth / 2;
        arcBounds.right = width - strokeWidth / 2;
        arcBounds.bottom = height - strokeWidth / 2;

        //画底下的框
        canvas.drawArc(arcBounds, -90, 360, false, paint);//绘制浅灰色圆圈，即进度条背景

        paint.setColor(Color.rgb(0x33, 0x33, 0x33));
        //画中间进度条
        canvas.drawArc(arcBounds, -90, ((float) progress / maxProgress) * 360, false, paint);

        //画中间的百分比
        paint.setStrokeWidth(innerStrokeWidth);
        String text = Math.round(((float) progress / maxProgress) * 100) + "%";
        // Percentage text is a quarter of the side; on a 200 px square it is 50 px with its
        // baseline at 100 + 25 = 125.
        int textHeight = height / 4;
        paint.setTextSize(textHeight);
        int textWidth = (int) paint.measureText(text, 0, text.length());
        paint.setStyle(Paint.Style.FILL);
        canvas.drawText(text, width / 2 - textWidth / 2, (height / 2) + (textHeight / 2), paint);

        if (!TextUtils.isEmpty(hintText1)) {
            paint.setStrokeWidth(innerStrokeWidth);
            String txtHint1 = hintText1;
            int txtHint1Size = height / 8;
            paint.setTextSize(txtHint1Size);
            // Gray is set only here, so when the first hint is empty the second hint keeps the
            // dark progress color.
            paint.setColor(Color.rgb(0x99, 0x99, 0x99));
            int txtHint1Width = (int) paint.measureText(txtHint1, 0, txtHint1.length());
            paint.setStyle(Paint.Style.FILL);
            // Baseline sits half a hint size below the percentage text size, e.g. 50 + 12 = 62 on
            // a 200 px square.
            int hintYPos = textHeight + (txtHint1Size / 2);
            canvas.drawText(txtHint1, width / 2 - txtHint1Width / 2, hintYPos, paint);
        }
        if (!TextUtils.isEmpty(hintText2)) {
            paint.setStrokeWidth(innerStrokeWidth);
            String txtHint2 = hintText2;
            int txtHint2Size = height / 8;
            paint.setTextSize(txtHint2Size);
            int txtHint2Width = (int) paint.measureText(txtHint2, 0, txtHint2.length());
            paint.setStyle(Paint.Style.FILL);
            // Baseline at three quarters of the side plus half the hint size, e.g. 150 + 12 = 162
            // on a 200 px square.
            int hintYPos = (height * 3 / 4) + (txtHint2Size / 2);
            canvas.drawText(txtHint2, width / 2 - txtHint2Width / 2, hintYPos, paint);
        }

    }

    /**
     * 设置最大进度
     *
     * @param maxProgress
     */
    public void setMaxProgress(int maxProgress) {
        // Does not redraw; the new maximum appears on the next draw.
        this.maxProgress = maxProgress;
    }

    /**
     * 设置当前进度
     *
     * @param curProgress
     */
    public void setProgress(int curProgress) {
        progress = curProgress;
        invalidate();
    }

    /**
     * Same as setProgress but uses postInvalidate, so it can be called off the UI thread.
     */
    public void setProgressNotInUiThread(int curProgress) {
        this.progress = curProgress;
        this.postInvalidate();
    }

    /**
     * Hint setters do not redraw on their own.
     */
    public void setHintText1(String txtHint1) {
        hintText1 = txtHint1;
    }

    public void setHintText2(String txtHint2) {
        hintText2 = txtHint2;
    }
}
