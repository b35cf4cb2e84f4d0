/*
 * Reports a tap on a row to the holder's selection listener, with the SkuDetails captured when the
 * row was bound. A null listener makes the tap do nothing.
 */
package com.dradalor.browser.mvp.purchase;

import android.view.View;

import com.dradalor.browser.support.iab.SkuDetails;

class SkuItemClickListener implements View.OnClickListener {
    final SkuViewHolder holder;
    final SkuDetails sku;

    SkuItemClickListener(SkuViewHolder holder, SkuDetails sku) {
        this.holder = holder;
        this.sku = sku;
    }

    @Override
    public void onClick(View v) {
        if (holder.listener == null) return;
        holder.listener.onSkuSelected(sku);
    }
}
