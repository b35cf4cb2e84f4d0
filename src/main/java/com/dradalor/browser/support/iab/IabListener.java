/*
 * The app's side of billing setup. When the store's setup finishes it queries the inventory for
 * the three no_limit_* subscriptions and keeps their SkuDetails for the purchase screen.
 */
package com.dradalor.browser.support.iab;

import android.util.Log;

import com.dradalor.browser.mvp.BrowserApplication;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IabListener implements IabHelper.OnIabSetupFinishedListener, IabHelper.QueryInventoryFinishedListener {

    /**
     * Fixed-size list of the three subscription SKUs; it is both the query list and the order of
     * the lookups after the query.
     */
    static final List<String> SUBS_SKUS = Arrays.asList(BrowserApplication.SKU_WEEKLY,
            BrowserApplication.SKU_3_MONTH, BrowserApplication.SKU_YEARLY);

    final IabHelper helper;
    /**
     * Filled only by a successful inventory query and stays empty until then.
     */
    final Map<String, SkuDetails> skuDetails = new HashMap<>();

    public IabListener(IabHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        if (result.isFailure()) {
            Log.e("@@!!", "billing setup failed: " + result);
            return;
        }
        try {
            // Asks for SKU details of these subscriptions, with no extra in-app items, and reports
            // back to this same object.
            helper.queryInventoryAsync(true, null, SUBS_SKUS, this);
        } catch (IabHelper.IabAsyncInProgressException e) {
            // The query is not retried, so the map stays empty.
            Log.e("@@!!", "inventory query already running");
        }
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        if (result.isFailure()) {
            Log.e("@@!!", "inventory query failed: " + result);
            return;
        }
        for (String sku : SUBS_SKUS) {
            SkuDetails details = inventory.getSkuDetails(sku);
            // SKUs the store did not return are skipped, so getSkuDetails gives null for them.
            if (details != null) skuDetails.put(sku, details);
        }
    }

    public SkuDetails getSkuDetails(String sku) {
        // Null before the query succeeds, or for any SKU outside SUBS_SKUS.
        return skuDetails.get(sku);
    }
}
