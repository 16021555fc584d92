/*
 * Stand-in for the in-app billing helper's purchase class (no registry serves it). See README.md.
 */
package com.brivorio.lovepositionsfree.billing;

public class Purchase {

    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
