/*
 * The app's side of billing setup. When the store's setup finishes it queries the inventory for
 * the three no_limit_* subscriptions, keeps their SkuDetails for the purchase screen, and sets
 * BrowserApplication.isAdFree when one of them is owned.
 */
package com.dradalor.browser.support.iab;

import android.util.Log;

import com.dradalor.browser.mvp.BrowserApplication;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IabListener implements IabHelper.OnIabSetupFinishedListener, IabHelper.QueryInventoryFinishedListener {

    static final List<String> SUBS_SKUS = Arrays.asList(BrowserApplication.SKU_WEEKLY,
            BrowserApplication.SKU_3_MONTH, BrowserApplication.SKU_YEARLY);

    final IabHelper helper;
    final Map<String, SkuDetails> skuDetails = new HashMap<>();

    public IabListener(IabHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        if (result.isFailure()) {
            Log.e("@@!!", "Problem setting up in-app billing: " + result);
            return;
        }
        try {
            helper.queryInventoryAsync(true, null, SUBS_SKUS, this);
        } catch (IabHelper.IabAsyncInProgressException e) {
            Log.e("@@!!", "Error querying inventory. Another async operation in progress.");
        }
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        if (result.isFailure()) {
            Log.e("@@!!", "Failed to query inventory: " + result);
            return;
        }
        for (String sku : SUBS_SKUS) {
            SkuDetails details = inventory.getSkuDetails(sku);
            if (details != null) skuDetails.put(sku, details);
            if (inventory.hasPurchase(sku)) BrowserApplication.isAdFree = true;
        }
    }

    public SkuDetails getSkuDetails(String sku) {
        return skuDetails.get(sku);
    }
}
