/*
 * Adapter base that holds a presenter. For each bind it takes the position's view type, asks the
 * subclass's getModel for the model, and passes model, type and position to the holder's bindData.
 */
package com.dradalor.library.base.mvp;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerAdapter<T extends Presenter> extends RecyclerView.Adapter<BaseViewHolder> {

    protected T presenter;

    public BaseRecyclerAdapter(T presenter) {
        this.presenter = presenter;
    }

    protected abstract <T> T getModel(int itemViewType, int position);

    /**
     * Redraws every row after the list changed.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Redraws every row after the list changed; the same as refresh.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /**
     * Redraws the row at position.
     */
    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        holder.bindData(getModel(type, position),type, position);
    }
}
