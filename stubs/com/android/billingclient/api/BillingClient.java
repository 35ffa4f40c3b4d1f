// Stand-in for Google Play Billing: a store with nothing bought unless a test's own call buys it
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class BillingClient {

    public static final List<ProductDetails> products = new ArrayList<>();
    public static final List<Purchase> owned = new ArrayList<>();
    public static BillingClient flowClient;
    public static ProductDetails flowProduct;

    public final PurchasesUpdatedListener listener;
    public boolean ready;

    public BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public interface ProductDetailsResponseListener {
        void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list);
    }

    public interface AcknowledgePurchaseResponseListener {
        void onAcknowledgePurchaseResponse(BillingResult billingResult);
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        public PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    // Test-only: the store offers this product at this price.
    public static void giveProduct(String productId, String type, String formattedPrice, long micros, String currency) {
        products.add(new ProductDetails(productId, type, formattedPrice, micros, currency));
    }

    // Test-only: the user pays in the open billing flow; the store reports it to the app.
    public static void completePurchase() {
        if (flowClient == null) return;
        Purchase purchase = new Purchase(flowProduct.productId, flowProduct.type, UUID.randomUUID().toString());
        owned.add(purchase);
        BillingClient client = flowClient;
        flowClient = null;
        client.listener.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(purchase));
    }

    // Test-only: back to a store with nothing offered, bought or open.
    public static void reset() {
        products.clear();
        owned.clear();
        flowClient = null;
        flowProduct = null;
    }

    static BillingResult result(int code) {
        return new BillingResult(code, code == BillingResponseCode.OK ? "" : "Billing response " + code);
    }

    static Purchase findOwned(String token) {
        for (Purchase p : owned) {
            if (p.purchaseToken.equals(token)) return p;
        }
        return null;
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        // The setup result arrives at once on the calling thread, whereas Play Billing connects to
        // the store and calls back later on the main thread.
        stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        if (!ready) {
            responseListener.onProductDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), found);
            return;
        }
        for (QueryProductDetailsParams.Product wanted : params.productList) {
            for (ProductDetails p : products) {
                if (p.productId.equals(wanted.productId) && p.type.equals(wanted.productType)) found.add(p);
            }
        }
        responseListener.onProductDetailsResponse(result(BillingResponseCode.OK), found);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> found = new ArrayList<>();
        if (!ready) {
            responseListener.onQueryPurchasesResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), found);
            return;
        }
        for (Purchase p : owned) {
            if (p.type.equals(params.productType)) found.add(p);
        }
        responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), found);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return result(BillingResponseCode.SERVICE_DISCONNECTED);
        ProductDetails product = params.productDetailsParamsList.get(0).productDetails;
        for (Purchase p : owned) {
            if (p.products.contains(product.productId)) {
                BillingResult alreadyOwned = result(BillingResponseCode.ITEM_ALREADY_OWNED);
                listener.onPurchasesUpdated(alreadyOwned, null);
                return alreadyOwned;
            }
        }
        // No purchase screen opens here, so the flow stays open until a test calls
        // completePurchase; Play Billing instead shows its own purchase dialog and reports the
        // outcome to the listener.
        flowClient = this;
        flowProduct = product;
        return result(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        // Acknowledging and consuming answer at once on the calling thread here, whereas Play
        // Billing delivers these results asynchronously.
        Purchase purchase = findOwned(params.purchaseToken);
        if (purchase != null) purchase.acknowledged = true;
        responseListener.onAcknowledgePurchaseResponse(result(purchase != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        Purchase purchase = findOwned(params.purchaseToken);
        boolean consumable = purchase != null && purchase.type.equals("inapp");
        if (consumable) owned.remove(purchase);
        responseListener.onConsumeResponse(result(consumable ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken);
    }
}
