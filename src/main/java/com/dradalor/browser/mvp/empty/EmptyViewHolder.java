/*
 * Placeholder row that MediaAdapter shows when its media list is empty. It inflates item_empty,
 * and the generated binding class fills its title and icon fields. bindData uses no model data and
 * only widens the row when the list uses a staggered grid.
 */
package com.dradalor.browser.mvp.empty;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.dradalor.browser.R;
import com.dradalor.library.base.mvp.BaseViewHolder;

public class EmptyViewHolder extends BaseViewHolder<Object> {

    @BindView(R.id.titleView)
    TextView titleView;

    @BindView(R.id.iconView)
    ImageView iconView;

    public EmptyViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_empty);
    }


    /**
     * The model, view type and position are ignored, so the adapter may pass null, as
     * MediaAdapter.getModel does for an empty list.
     */
    @Override
    public void bindData(Object model, int viewType, int position) {

        // The empty view spans every column of a staggered grid
        if (itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams()).setFullSpan(true);
        }
    }
}
