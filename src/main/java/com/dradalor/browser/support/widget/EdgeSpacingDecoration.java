/*
 * Gives every item spacing on all four sides. Positions 0 and 1 get double spacing on top, so the
 * first two items sit 2 × spacing below the top edge, while later rows are 2 × spacing apart.
 */
package com.dradalor.browser.support.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public EdgeSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        outRect.right = this.spacing;
        outRect.left = this.spacing;
        if (position == 0 || position == 1) {
            outRect.top = this.spacing * 2;
        } else {
            outRect.top = this.spacing;
        }
        outRect.bottom = this.spacing;
    }
}
