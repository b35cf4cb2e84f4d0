/*
 * RecyclerView holder base that binds its ButterKnife fields when constructed and offers the item
 * view's context and string lookup. Subclasses implement bindData, which receives model, view type
 * and position.
 */
package com.dradalor.library.base.mvp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    protected String getString(@StringRes int resId) {
        return getContext().getString(resId);
    }

    public BaseViewHolder(ViewGroup parent, @LayoutRes int resId) {
        // Inflates without attaching, because RecyclerView adds the item view itself; the parent
        // is passed so the layout params resolve.
        this(LayoutInflater.from(parent.getContext()).inflate(resId, parent, false));
    }

    public abstract void bindData(M model,int type, int position);

}
