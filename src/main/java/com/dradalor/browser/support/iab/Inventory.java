/*
 * What an inventory query returns: the product details, by SKU.
 */
package com.dradalor.browser.support.iab;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    Map<String, SkuDetails> skuMap = new HashMap<>();

    public SkuDetails getSkuDetails(String sku) {
        return skuMap.get(sku);
    }

    public void addSkuDetails(SkuDetails d) {
        skuMap.put(d.getSku(), d);
    }
}
