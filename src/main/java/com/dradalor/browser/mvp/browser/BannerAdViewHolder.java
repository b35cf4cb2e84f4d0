/*
 * Recycler view holder that inflates the banner ad layout and gives its root wrap-content size in
 * both directions; it binds no data.
 */
package com.dradalor.browser.mvp.browser;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import common.lib.core.ui.utils.DimensionUtil;
import com.bumptech.glide.request.RequestOptions;
import com.dradalor.browser.R;
import com.dradalor.library.base.mvp.BaseViewHolder;

public class BannerAdViewHolder extends BaseViewHolder<View> {

    RequestOptions requestOptions;

    public BannerAdViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_banner_ad);
        int width = parent.getWidth();
        DimensionUtil.dpToPx(getContext(), 16f);
        // Setting new params here replaces whatever size the inflated layout root declared.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    public void bindData(View model, int position, int count) {

    }

}
