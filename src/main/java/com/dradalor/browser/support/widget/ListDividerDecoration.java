/*
 * Spaces the rows of a RecyclerView so that each row is followed by a gap of dividerHeight pixels,
 * and paints that gap as a solid band in the given color. The offset pass and the drawing pass use
 * the same excluded set and both treat the adapter's last position as special, so they agree on
 * which rows get a band. The setters only store values, which take effect at the next layout or
 * redraw.
 */
package com.dradalor.browser.support.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    int dividerHeight;
    Paint dividerPaint;
    int topOffset = 0;
    int lastBottomOffset = 0;
    /**
     * Layout positions that get no bottom gap and no band. Entries are never removed, so an
     * exclusion lasts as long as this decoration.
     */
    HashSet<Integer> excludedPositions = new HashSet<>();

    public ListDividerDecoration(int color, int height) {
        this.dividerHeight = height;
        this.dividerPaint = new Paint();
        this.dividerPaint.setColor(color);
        this.dividerPaint.setStrokeWidth(height);
    }

    public void excludePosition(int pos) {
        this.excludedPositions.add(pos);
    }

    public void setLastBottomOffset(int bottomOffset) {
        this.lastBottomOffset = bottomOffset;
    }

    public void setTopOffset(int offset) {
        this.topOffset = offset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getAdapter() == null) {
            return;
        }

        int position = parent.getChildLayoutPosition(view);
        int total = parent.getAdapter().getItemCount();

        // Only the first adapter position gets topOffset, so the extra space sits above the list
        // and not between rows.
        if (position == 0) {
            outRect.top = this.topOffset;
        } else {
            outRect.top = 0;
        }
        // Exclusion is checked first, so an excluded last item gets 0 rather than
        // lastBottomOffset.
        if (this.excludedPositions.contains(position)) {
            outRect.bottom = 0;
        } else if (position == total - 1) {
            outRect.bottom = this.lastBottomOffset;
        } else {
            outRect.bottom = this.dividerHeight;
        }
    }

    // Draws a divider below every visible child except excluded positions and the last item.
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getAdapter() == null) {
            return;
        }
        int childCount = parent.getChildCount();
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        int total = parent.getAdapter().getItemCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            int pos = parent.getChildLayoutPosition(child);
            // A band is painted only where getItemOffsets reserved dividerHeight, between the left
            // and right padding, from the child's bottom edge down by dividerHeight.
            if (!this.excludedPositions.contains(pos) && pos != total - 1) {
                c.drawRect(left, child.getBottom(), right, child.getBottom() + this.dividerHeight, this.dividerPaint);
            }
        }
    }
}
