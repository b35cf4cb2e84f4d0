/*
 * Spaces items as two columns: even positions get spacing on their right and odd positions get it
 * on their left, so the columns sit 2 × spacing apart with no outer side gap.
 */
package com.dradalor.browser.support.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        if (position % 2 == 0) {
            outRect.right = this.spacing;
            outRect.left = 0;
        } else {
            outRect.left = this.spacing;
            outRect.right = 0;
        }

        // Positions 0 and 1 form the first row and get no top gap. Position 3, for example, gets
        // left and top spacing.
        if (position == 0 || position == 1) {
            outRect.top = 0;
        } else {
            outRect.top = this.spacing;
        }

        outRect.bottom = this.spacing;
    }
}
