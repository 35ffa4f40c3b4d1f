// Stand-in for Google Play Billing: which products to ask the store about
package com.android.billingclient.api;

import java.util.List;

public class QueryProductDetailsParams {
    public List<Product> productList;

    public static QueryProductDetailsParams newBuilder() {
        return new QueryProductDetailsParams();
    }

    public QueryProductDetailsParams setProductList(List<Product> productList) {
        this.productList = productList;
        return this;
    }

    /**
     * An empty or missing product list passes here, whereas Play Billing's build() rejects an
     * empty product list.
     */
    public QueryProductDetailsParams build() {
        return this;
    }

    public static class Product {
        public String productId;
        public String productType;

        public static Product newBuilder() {
            return new Product();
        }

        public Product setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public Product setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        public Product build() {
            return this;
        }
    }
}
