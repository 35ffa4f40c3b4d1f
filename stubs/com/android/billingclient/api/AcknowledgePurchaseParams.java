// Stand-in for Google Play Billing: the purchase to acknowledge
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    public String purchaseToken;

    public static AcknowledgePurchaseParams newBuilder() {
        return new AcknowledgePurchaseParams();
    }

    public AcknowledgePurchaseParams setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
        return this;
    }

    /**
     * Hands back this same object without checking that a purchase token was set, unlike Play
     * Billing, whose build() throws when the token is missing.
     */
    public AcknowledgePurchaseParams build() {
        return this;
    }
}
