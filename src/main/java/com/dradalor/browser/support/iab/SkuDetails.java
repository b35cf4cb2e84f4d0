/*
 * Product details of one SKU as the store sends them (JSON with productId, type, price, title,
 * description), plus the selected flag the purchase screen keeps.
 */
package com.dradalor.browser.support.iab;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    String itemType;
    String sku;
    String price;
    String title;
    String json;
    boolean selected;

    public SkuDetails(String itemType, String jsonSkuDetails) throws JSONException {
        this.itemType = itemType;
        this.json = jsonSkuDetails;
        JSONObject o = new JSONObject(json);
        sku = o.optString("productId");
        price = o.optString("price");
        title = o.optString("title");
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "SkuDetails:" + json;
    }
}
