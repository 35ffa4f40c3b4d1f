// Stand-in for Google Play Billing: the product a purchase flow sells
package com.android.billingclient.api;

import java.util.List;

public class BillingFlowParams {
    public List<ProductDetailsParams> productDetailsParamsList;

    public static BillingFlowParams newBuilder() {
        return new BillingFlowParams();
    }

    public BillingFlowParams setProductDetailsParamsList(List<ProductDetailsParams> list) {
        this.productDetailsParamsList = list;
        return this;
    }

    public BillingFlowParams build() {
        return this;
    }

    public static class ProductDetailsParams {
        public ProductDetails productDetails;
        public String offerToken;

        public static ProductDetailsParams newBuilder() {
            return new ProductDetailsParams();
        }

        public ProductDetailsParams setProductDetails(ProductDetails productDetails) {
            this.productDetails = productDetails;
            return this;
        }

        public ProductDetailsParams setOfferToken(String offerToken) {
            this.offerToken = offerToken;
            return this;
        }

        /**
         * Nothing is checked here, while Play Billing's build() throws when the params for a
         * subscription carry no offer token.
         */
        public ProductDetailsParams build() {
            return this;
        }
    }
}
