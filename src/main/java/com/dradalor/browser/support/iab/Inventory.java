/*
 * What an inventory query returns: the product details and the owned purchases, by SKU.
 */
package com.dradalor.browser.support.iab;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    Map<String, SkuDetails> skuMap = new HashMap<>();
    Map<String, Purchase> purchaseMap = new HashMap<>();

    public SkuDetails getSkuDetails(String sku) {
        return skuMap.get(sku);
    }

    public Purchase getPurchase(String sku) {
        return purchaseMap.get(sku);
    }

    public boolean hasPurchase(String sku) {
        return purchaseMap.containsKey(sku);
    }

    public void addSkuDetails(SkuDetails d) {
        skuMap.put(d.getSku(), d);
    }

    public void addPurchase(Purchase p) {
        purchaseMap.put(p.getSku(), p);
    }
}
