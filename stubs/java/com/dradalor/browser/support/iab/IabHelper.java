/*
 * Stand-in for the store's side of in-app billing (Google Play's IabHelper over the billing
 * service, not served here). It answers as a store where nothing has been paid: setup succeeds,
 * the inventory holds the product details read from the data file stubs/data/iab/skus.json (path
 * overridable with the system property iab.skus.file) and no purchases, and every purchase flow
 * ends in a failure result. Only test code may answer otherwise (by subclassing).
 */
package com.dradalor.browser.support.iab;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int IABHELPER_BAD_RESPONSE = -1002;

    public static final String ITEM_TYPE_SUBS = "subs";

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "ready"));
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreItemSkus, List<String> moreSubsSkus,
                                    QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        Inventory inv = new Inventory();
        if (querySkuDetails) {
            try {
                File file = new File(System.getProperty("iab.skus.file", "stubs/data/iab/skus.json"));
                JSONArray items = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                for (int i = 0; i < items.length(); i++) {
                    SkuDetails d = new SkuDetails(ITEM_TYPE_SUBS, items.getJSONObject(i).toString());
                    if (moreSubsSkus != null && moreSubsSkus.contains(d.getSku())) inv.addSkuDetails(d);
                }
            } catch (IOException | JSONException e) {
                Log.e("IabHelper", "no product details: " + e);
                listener.onQueryInventoryFinished(new IabResult(IABHELPER_BAD_RESPONSE, "no product details"), null);
                return;
            }
        }
        listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "ok"), inv);
    }

    public void launchPurchaseFlow(Activity act, String sku, String itemType, List<String> oldSkus, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) throws IabAsyncInProgressException {
        listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                "this store stand-in takes no payments"), null);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void disposeWhenFinished() {
    }
}
