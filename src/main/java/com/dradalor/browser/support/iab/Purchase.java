/*
 * One purchase as the store reports it (JSON with productId among its fields); the app reads its
 * SKU.
 */
package com.dradalor.browser.support.iab;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    String sku;

    public Purchase(String jsonPurchaseInfo) throws JSONException {
        sku = new JSONObject(jsonPurchaseInfo).optString("productId");
    }

    public String getSku() {
        return sku;
    }
}
