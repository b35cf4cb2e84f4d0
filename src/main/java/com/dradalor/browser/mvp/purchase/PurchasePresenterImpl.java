/*
 * Drives the purchase screen. start collects the details of up to three subscription SKUs from
 * BrowserApplication.iabListener into a list shown by a SkuAdapter. Item taps move a single
 * selection, and purchase launches the billing flow for the selected SKU, with PurchaseIabListener
 * reporting the result. The constructor hooks itself into the view, so the caller need not keep
 * it.
 */
package com.dradalor.browser.mvp.purchase;

import android.util.Log;
import android.widget.Toast;

import com.dradalor.browser.R;
import com.dradalor.browser.mvp.BrowserApplication;
import com.dradalor.browser.support.iab.IabHelper;
import com.dradalor.browser.support.iab.IabListener;
import com.dradalor.browser.support.iab.SkuDetails;

import java.util.ArrayList;
import java.util.List;

public class PurchasePresenterImpl implements PurchaseContract.PurchasePresenter, SkuAdapter.SkuSelectListener {

    SkuAdapter adapter;
    PurchaseContract.PurchaseView view;
    List<SkuDetails> skus = new ArrayList<>();
    /**
     * At most one item is selected: this is the only SkuDetails whose flag this class sets to
     * true.
     */
    SkuDetails selectedSku;
    IabHelper.OnIabPurchaseFinishedListener iabListener;

    public PurchasePresenterImpl(PurchaseContract.PurchaseView view) {
        iabListener = new PurchaseIabListener(this);
        this.view = view;
        view.accept(this);
    }

    @Override
    public void onSkuSelected(SkuDetails sku) {
        // Example: with weekly selected, tapping yearly clears weekly's flag, sets yearly's, and
        // rebinds every row so both checkboxes update.
        if (selectedSku != null) {
            selectedSku.setSelected(false);
        }
        sku.setSelected(true);
        selectedSku = sku;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void purchase() {
        // Without a selection, a toast asks the user to pick one and no flow starts.
        if (selectedSku == null) {
            Toast.makeText(view.getActivity(), R.string.tips_select_sku, Toast.LENGTH_LONG).show();
            return;
        }
        Log.e("@@!!", selectedSku.toString());
        try {
            BrowserApplication.iabHelper.launchPurchaseFlow(view.getActivity(), selectedSku.getSku(), "subs",
                    null, 999, iabListener, "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");
        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        if (selectedSku != null) {
            selectedSku.setSelected(false);
        }
    }

    @Override
    public void start() {
        // The adapter holds this same list object, so clearing and refilling it changes the rows
        // it reads. Missing details are skipped: if only weekly and yearly are known, the list
        // becomes [weekly, yearly].
        skus.clear();
        IabListener listener = BrowserApplication.iabListener;
        if (listener != null) {
            SkuDetails skuDetails;
            //weekly
            skuDetails = listener.getSkuDetails("no_limit_weekly");
            if (skuDetails != null) skus.add(skuDetails);
            //3 month
            skuDetails = listener.getSkuDetails("no_limit_3_month");
            if (skuDetails != null) skus.add(skuDetails);
            //yearly
            skuDetails = listener.getSkuDetails("no_limit_yearly");
            if (skuDetails != null) skus.add(skuDetails);
        }

        // The adapter is created and handed to the view only on the first start.
        if (adapter == null) {
            adapter = new SkuAdapter(this, skus);
            view.setAdapter(adapter);
        }
    }
}
