// Stand-in for Google Play Billing: which kind of owned purchases to ask for
package com.android.billingclient.api;

public class QueryPurchasesParams {
    public String productType;

    public static QueryPurchasesParams newBuilder() {
        return new QueryPurchasesParams();
    }

    public QueryPurchasesParams setProductType(String productType) {
        this.productType = productType;
        return this;
    }

    public QueryPurchasesParams build() {
        return this;
    }
}
