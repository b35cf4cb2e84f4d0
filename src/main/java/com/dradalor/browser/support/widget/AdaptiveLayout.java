/*
 * Lays children out left to right in rows, wrapping to a new row when the next child would pass
 * the available width. onMeasure counts the rows to compute the height, and onLayout repeats the
 * same wrapping walk to place each child, so the two wrap tests must stay in step. Spacing between
 * items and between rows comes from the constructor or from styled attributes.
 */
package com.dradalor.browser.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dradalor.browser.R;

public class AdaptiveLayout extends ViewGroup {

    /**
     * Gap in pixels between rows; horizontalSpacing is the gap between neighbours in a row, and
     * both stay zero with the context-only constructor.
     */
    private int verticalSpacing = 0;
    private int horizontalSpacing = 0;

    public AdaptiveLayout(Context context, int verticalSpacing, int horizontalSpacing) {
        super(context);
        this.verticalSpacing = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;
    }

    public AdaptiveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.AdaptiveLayout);
        // Missing values default to 0.
        this.verticalSpacing = attributes.getDimensionPixelSize(R.styleable.AdaptiveLayout_verticalSpacing, 0);
        this.horizontalSpacing = attributes.getDimensionPixelSize(R.styleable.AdaptiveLayout_horizontalSpacing, 0);
        attributes.recycle();
    }

    public AdaptiveLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Width is taken from the spec as given, whatever its mode, and only the height is
        // computed from the content.
        int height = measureHeight(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(sizeWidth, height);
    }

    private int measureHeight(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int offsetWidthStart = getPaddingLeft();
        // The running width starts at left plus right padding, so a row wraps once its children,
        // gaps and both paddings together exceed the width.
        int offsetWidthEnd = offsetWidthStart + getPaddingRight();
        int childSize = getChildCount();
        // Counts rows starting at one, so with no children the result is just top plus bottom
        // padding, since (0 + v) * 1 - v = 0.
        int offsetHeight = 1;
        int offsetWidth = offsetWidthEnd;
        int maxChildHeight = 0;
        for (int i = 0; i < childSize; i++) {
            View itemChild = getChildAt(i);
            measureChild(itemChild, widthMeasureSpec, heightMeasureSpec);
            int childWidth = itemChild.getMeasuredWidth();
            int childHeight = itemChild.getMeasuredHeight();
            maxChildHeight = Math.max(maxChildHeight, childHeight);
            if ((offsetWidth + childWidth) > sizeWidth) {
                offsetWidth = offsetWidthEnd;
                offsetHeight++;
            }
            offsetWidth += childWidth + horizontalSpacing;
        }
        // Every row is treated as tall as the tallest child; e.g. tallest 40, vertical spacing 10
        // and three rows give (40 + 10) * 3 - 10 = 140 plus padding.
        return (maxChildHeight + verticalSpacing) * offsetHeight - verticalSpacing + getPaddingTop() + getPaddingBottom();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int offsetHeight = getPaddingTop();
        // Same starting width as in measureHeight, so wrap decisions here match the row count used
        // for the height.
        int paddingHorizontal = getPaddingRight() + paddingLeft;
        int sizeWidth = getMeasuredWidth();
        int childSize = getChildCount();
        int offsetWidthEnd = paddingLeft;
        int offsetWidth = paddingHorizontal;
        int maxChildHeight = 0;
        // Makes the first child that fits on the opening row start at the left padding rather than
        // after a gap.
        boolean needSetPosition = true;
        for (int i = 0; i < childSize; i++) {
            View itemChild = getChildAt(i);
            int childWidth = itemChild.getMeasuredWidth();
            int childHeight = itemChild.getMeasuredHeight();
            maxChildHeight = Math.max(maxChildHeight, childHeight);
            int offsetWidthStart;
            if ((offsetWidth + childWidth) > sizeWidth) {
                // Moves down by the tallest child seen so far, including the current one, then
                // restarts the row at the left padding.
                offsetHeight += verticalSpacing + maxChildHeight;
                offsetWidthStart = paddingLeft;
                offsetWidth = paddingHorizontal;
                needSetPosition = false;
            } else if (needSetPosition) {
                offsetWidthStart = paddingLeft;
                needSetPosition = false;
            } else {
                offsetWidthStart = offsetWidthEnd + horizontalSpacing;
            }
            offsetWidthEnd = offsetWidthStart + childWidth;
            // Each child is given the height of the tallest child seen so far, not its own
            // measured height.
            itemChild.layout(offsetWidthStart, offsetHeight, offsetWidthEnd, offsetHeight + maxChildHeight);
            offsetWidth += childWidth + horizontalSpacing;
        }
    }
}
