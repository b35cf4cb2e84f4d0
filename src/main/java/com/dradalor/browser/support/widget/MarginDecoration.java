/*
 * Gives every RecyclerView item the same margin in pixels on all four sides, so neighbouring items
 * end up 2 × margin apart and the outer items sit margin from the edge.
 */
package com.dradalor.browser.support.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MarginDecoration extends RecyclerView.ItemDecoration {
    private int margin;

    public MarginDecoration(int px) {
        this.margin = px;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = this.margin;
        outRect.right = this.margin;
        outRect.bottom = this.margin;
        outRect.top = this.margin;
    }
}
