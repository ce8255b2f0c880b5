// Stand-in for Google Play Billing's SkuDetails: a product as the store describes it.
package com.android.billingclient.api;

public final class SkuDetails {
    private final String price;

    SkuDetails(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
