// Stand-in for Google Play Billing: a purchase the store holds for the user
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {
    public final List<String> products;
    public final String type;
    public final String purchaseToken;
    public boolean acknowledged;

    public interface PurchaseState {
        int PURCHASED = 1;
        int PENDING = 2;
    }

    public Purchase(String productId, String type, String purchaseToken) {
        this.products = Collections.singletonList(productId);
        this.type = type;
        this.purchaseToken = purchaseToken;
    }

    public List<String> getProducts() {
        return products;
    }

    public int getPurchaseState() {
        // Always PURCHASED here, so a purchase never waits unpaid, unlike Play Billing, where a
        // purchase can stay PENDING.
        return PurchaseState.PURCHASED;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
