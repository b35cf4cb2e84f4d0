/*
 * Shows one subscription option as its title and price, and mirrors its selected flag on the row,
 * the title and the checkbox.
 */
package com.dradalor.browser.mvp.purchase;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dradalor.browser.R;
import com.dradalor.browser.support.iab.SkuDetails;
import com.dradalor.library.base.mvp.BaseViewHolder;

public class SkuViewHolder extends BaseViewHolder<SkuDetails> {

    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.checkbox)
    ImageView checkbox;

    SkuAdapter.SkuSelectListener listener;

    public SkuViewHolder(ViewGroup parent, SkuAdapter.SkuSelectListener listener) {
        super(parent, R.layout.item_purchase_sku);
        this.listener = listener;
    }

    @Override
    public void bindData(SkuDetails data, int viewType, int position) {
        // Keeps the title up to the first '('. For example, title 'Weekly (App)' with price
        // '$1.99' shows 'Weekly : $1.99'.
        String name = data.getTitle().substring(0, data.getTitle().indexOf("("));
        titleView.setText(String.format("%1$s: %2$s", name, data.getPrice()));
        itemView.setSelected(data.isSelected());
        titleView.setSelected(data.isSelected());
        checkbox.setSelected(data.isSelected());
        // A fresh listener on each bind replaces the old one, so a recycled row reports the item
        // it now shows.
        itemView.setOnClickListener(new SkuItemClickListener(this, data));
    }
}
