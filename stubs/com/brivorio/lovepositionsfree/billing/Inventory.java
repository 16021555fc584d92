/*
 * Stand-in for the in-app billing helper's inventory class (no registry serves it): the purchases
 * owned when it was queried. See README.md.
 */
package com.brivorio.lovepositionsfree.billing;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class Inventory {

    private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

    Inventory(Set<String> ownedSkus) {
        for (String sku : ownedSkus) {
            purchases.put(sku, new Purchase(sku));
        }
    }

    /**
     * The purchase of the given item, or null when it is not owned.
     */
    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
