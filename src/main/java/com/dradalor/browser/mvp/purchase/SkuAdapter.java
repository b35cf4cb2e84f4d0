/*
 * Adapts a list of SkuDetails to SkuViewHolder rows. Each holder gets the base class's presenter,
 * cast to SkuSelectListener, so taps reach the selection logic.
 */
package com.dradalor.browser.mvp.purchase;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dradalor.browser.support.iab.SkuDetails;
import com.dradalor.library.base.mvp.BaseRecyclerAdapter;
import com.dradalor.library.base.mvp.BaseViewHolder;
import com.dradalor.library.base.mvp.Presenter;

import java.util.List;

public class SkuAdapter extends BaseRecyclerAdapter {

    List<SkuDetails> skus;

    public SkuAdapter(SkuSelectListener listener, List<SkuDetails> skus) {
        super(listener);
        this.skus = skus;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast expects presenter to be the SkuSelectListener passed to the constructor.
        return new SkuViewHolder(parent, (SkuSelectListener) presenter);
    }

    @Override
    protected SkuDetails getModel(int viewType, int position) {
        // viewType is ignored, and position indexes the shared list directly.
        return skus.get(position);
    }

    @Override
    public int getItemCount() {
        return skus.size();
    }

    public interface SkuSelectListener extends Presenter {
        void onSkuSelected(SkuDetails sku);
    }

}
