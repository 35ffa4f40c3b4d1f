/*
 * Wraps the Play Billing client in one shared object that connects, loads prices, launches
 * purchases and finishes them. Once init has built the static client and connected, setup loads
 * product details into PriceConfig and queries existing purchases, which it acknowledges or
 * consumes while setting the subscription-active flag. A purchase starts in launchPurchase, which
 * looks up product details and opens the billing sheet. The result arrives in purchasesListener,
 * which consumes the purchase, notifies the PurchaseListener and logs analytics. Revenue values go
 * through reportLtv, which converts stored micro prices with a fetched or fallback rate before
 * logging.
 */
package billing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.example.recycle15.tool.Prefs;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;
import jonathanfinerty.once.Once;

import v4.FallbackRate;
import v4.RateResponse;
import v4.RemoteData;

import stats.Analytics;
import stats.PriceConfig;

public class BillingUtils {
    public static final String TAG = "MyBillingUtils";
    /**
     * Logged unchanged by reportLtv for the weekly product when neither the fetched rates nor
     * FallbackRate give a rate.
     */
    public static final double WEEKLY_FALLBACK_VALUE = 13.99;
    /**
     * Plays the same role as WEEKLY_FALLBACK_VALUE, but for the one-time product.
     */
    public static final double INAPP_FALLBACK_VALUE = 19.99;

    /**
     * Created on the first getInstance call and reused after that.
     */
    public static BillingUtils instance;
    /**
     * May be null, and every call site checks for it, so clearListener can be called at any time.
     */
    public PurchaseListener listener;

    /**
     * Static, so every instance shares it. init builds it only once, and startConnection,
     * queryPurchases and queryProducts use it without a null check, so init must run before them.
     */
    public static volatile BillingClient billingClient;

    /**
     * These ids also appear as literals in purchasesListener, startConnection,
     * handleProductDetails and logPurchaseEvent, so renaming one means changing every copy.
     */
    public final String[] subsSkus = {"3_free_weekly_pay"};
    public final String[] inappSkus = {"recovery_data_price"};

    public interface PurchaseListener {
        void onPurchaseAcknowledged(Purchase purchase);
        void onPurchaseError(String error);
    }

    /**
     * Handles launchBillingFlow results. An OK result with purchases processes each one, and a
     * null or empty list is reported as an error. A non-OK code that still carries a non-empty
     * list is dropped without any callback.
     */
    public final PurchasesUpdatedListener purchasesListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
            if (list != null && list.size() > 0) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    for (Purchase purchase : list) {
                        if (purchase != null && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            // Consumption runs for every purchased item whatever its product type,
                            // and it is started before the listener hears about the purchase.
                            consumePurchase(purchase);
                            if (listener != null) {
                                listener.onPurchaseAcknowledged(purchase);
                            }

                            for (String sku : purchase.getProducts()) {
                                switch (sku) {
                                    case "3_free_weekly_pay":
                                        // The start time is written only while getWeekSubsTime()
                                        // returns 0. A later purchase callback therefore does not
                                        // move the start that the LTV window in startConnection
                                        // measures from.
                                        if (Prefs.getInstance().getWeekSubsTime() == 0L) {
                                            Prefs.getInstance().putLong("week_subs_time", System.currentTimeMillis());
                                        }
                                        Analytics.getInstance().logEvent("subs_success", sku);
                                        break;
                                    case "recovery_data_price":
                                        // Uses whatever in-app micros PriceConfig holds at this
                                        // moment, which handleProductDetails fills once product
                                        // details have loaded.
                                        reportLtv(sku, PriceConfig.getInappMicros(), INAPP_FALLBACK_VALUE);
                                        Analytics.getInstance().logEvent("inapp_success", sku);
                                        break;
                                }
                            }
                        }
                    }
                }
            } else {
                // Cancellations and other results without purchases all land here, with the
                // library's debug message as the error text.
                if (listener != null) {
                    listener.onPurchaseError(billingResult.getDebugMessage());
                }
                // The store already holds this item, so both types are queried again without a
                // callback. handlePurchases then acknowledges subscriptions and consumes in-app
                // items.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                    queryPurchases("subs", null);
                    queryPurchases("inapp", null);
                }
            }
        }
    };

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized BillingUtils getInstance() {
        if (instance == null) {
            instance = new BillingUtils();
        }
        return instance;
    }

    public void init(Activity activity) {
        if (billingClient == null) {
            // Built on the Application rather than the Activity, so the static client keeps no
            // Activity alive.
            billingClient = BillingClient.newBuilder(activity.getApplication()).setListener(purchasesListener).enablePendingPurchases().build();
        }
        // Runs on every init, but startConnection does nothing when the client is already ready.
        startConnection();
    }

    public final void startConnection() {
        if (!billingClient.isReady()) {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Product details are requested first so that PriceConfig gets prices and
                        // micros. All four requests are asynchronous, so their results can arrive
                        // in any order.
                        queryProducts(getInappSkus(), "inapp");
                        queryProducts(getSubsSkus(), "subs");

                        // The empty callback still matters, because handlePurchases consumes and
                        // acknowledges owned in-app items after invoking it.
                        BillingUtils.this.queryPurchases("inapp", new PurchaseQueryCallback() {
                            @Override
                            public void onPurchasesFound(@NonNull List<Purchase> purchaseList) {

                            }
                        });
                        BillingUtils.this.queryPurchases("subs", new PurchaseQueryCallback() {
                            @Override
                            public void onNoPurchases() {
                                PriceConfig.setSubsActive(false);
                            }

                            @Override
                            public void onPurchasesFound(@NonNull List<Purchase> purchaseList) {
                                for (Purchase purchase : purchaseList) {
                                    List<String> skuList = purchase.getProducts();
                                    int state = purchase.getPurchaseState();

                                    for (String sku : skuList) {
                                        if (TextUtils.equals(sku, "3_free_weekly_pay")) {
                                            // PENDING and other states set the flag to false. When
                                            // several matching purchases come back, the last one
                                            // processed wins.
                                            PriceConfig.setSubsActive(state == Purchase.PurchaseState.PURCHASED);

                                            // Report the weekly LTV once, between 3.5 and 5 days after the subscription started
                                            long subsTime = Prefs.getInstance().getWeekSubsTime();
                                            // The bounds are in milliseconds: 3.024E8 = 3.5 ×
                                            // 86,400,000 and 432000000 = 5 × 86,400,000. The check
                                            // runs only when this query completes after a
                                            // successful connection. Once marks the tag done right
                                            // after reportLtv is started, not after it finishes.
                                            if (subsTime != 0L &&
                                                    !Once.beenDone("ltvWeekSubsTag") &&
                                                    (System.currentTimeMillis() - subsTime >= 3.024E8 &&
                                                            System.currentTimeMillis() - subsTime < 432000000L)) {
                                                reportLtv(sku, PriceConfig.getWeeklyMicros(), WEEKLY_FALLBACK_VALUE);
                                                Once.markDone("ltvWeekSubsTag");
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {

                }
            });
        }
    }

    /**
     * The static client is kept, so a later init skips building it and goes straight to
     * startConnection on the same client.
     */
    public void endConnection() {
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
        }
    }

    public void clearListener() {
        listener = null;
    }

    public void setListener(PurchaseListener listener) {
        this.listener = listener;
    }

    /**
     * billingType is the product type string, "subs" or "inapp". callback may be null, in which
     * case purchases are still acknowledged or consumed.
     */
    public final void queryPurchases(String billingType, PurchaseQueryCallback callback) {
        PurchasesResponseListener purchasesResponseListener = (billingResult, list) -> {
            handlePurchases(callback, billingType, billingResult, list);
        };

        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder().setProductType(billingType).build();
        billingClient.queryPurchasesAsync(queryPurchasesParams, purchasesResponseListener);
    }

    public static void onAcknowledged(BillingResult result) {

    }

    public static void onConsumed(BillingResult result) {

    }

    /**
     * Invokes the callback before acknowledging or consuming, so the callback sees purchases in
     * the state the store returned. A non-OK code or an empty list ends with onNoPurchases, and
     * nothing is processed.
     */
    private void handlePurchases(PurchaseQueryCallback callback, String billingType, BillingResult billingResult, List<Purchase> purchaseList) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchaseList.isEmpty()) {
            if (callback != null) {
                callback.onNoPurchases();
            }
            return;
        }

        if (callback != null) {
            callback.onPurchasesFound(purchaseList);
        }

        for (Purchase purchase : purchaseList) {
            if (purchase != null) {
                // On this path subscriptions are only acknowledged and never consumed.
                if (billingType.equals("subs")) {
                    if (!purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, BillingUtils::onAcknowledged);
                    }
                } else if (billingType.equals("inapp")) {
                    // In-app items are consumed here, and the acknowledge below is sent only while
                    // the purchase object still reports itself as unacknowledged.
                    consumePurchase(purchase);
                    if (!purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, BillingUtils::onConsumed);
                    }
                }
            }

            if (purchase != null) {
                int state = purchase.getPurchaseState();
                if (state == Purchase.PurchaseState.PENDING) {

                } else if (state == Purchase.PurchaseState.PURCHASED) {

                }
            }
        }
    }

    private String[] getInappSkus() {
        return inappSkus;
    }

    private String[] getSubsSkus() {
        return subsSkus;
    }

    /**
     * Launches the flow only for details whose id equals productId. An empty list or a non-OK
     * result ends silently, with no listener call.
     */
    private void launchFlowForProduct(String productId, Activity activity, BillingResult billingResult, List<ProductDetails> productDetailsList) {
        if (productDetailsList.size() > 0) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                for (ProductDetails productDetails : productDetailsList) {
                    if (productId.equals(productDetails.getProductId())) {
                        launchBillingFlow(activity, productDetails);
                    }
                }
            }
        }
    }

    /**
     * productType must be the product's real type, "subs" or "inapp", for the details lookup to
     * match it.
     */
    public void launchPurchase(Activity activity, String productId, String productType) {
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        productList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(productType).build());

        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
        // When the client was never built, init creates it and starts connecting. The details
        // query below is sent straight away and may run before the connection finishes.
        if (billingClient == null) {
            init(activity);
        }

        billingClient.queryProductDetailsAsync(queryProductDetailsParams, (billingResult, productDetailsResult) -> {
            // Process the result.
            launchFlowForProduct(productId, activity, billingResult, productDetailsResult);
        });
    }

    /**
     * One-time products have no subscription offers, so their token stays empty. For
     * subscriptions, the first offer in the list is the one that gets bought.
     */
    public void launchBillingFlow(Activity activity, ProductDetails productDetails) {
        String productToken = "";

        if (productDetails.getSubscriptionOfferDetails() != null && productDetails.getSubscriptionOfferDetails().size() > 0) {
            productToken = productDetails.getSubscriptionOfferDetails().get(0).getOfferToken();
        }

        List<BillingFlowParams.ProductDetailsParams> productParams = new ArrayList<>();
        productParams.add(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(productToken)
                        .build());

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productParams)
                .build();
        billingClient.launchBillingFlow(activity, billingFlowParams);
    }

    public void consumePurchase(Purchase purchase) {
        // Only PURCHASED items are consumed, and pending or unknown states are left alone.
        if (billingClient == null || purchase == null) return;
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            // 消耗商品
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @SuppressLint("CheckResult")
                @Override
                public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String outToken) {
                    // On ERROR, the same params and this same listener are sent again, so
                    // consumption repeats until a non-ERROR code comes back. Other failure codes
                    // stop without another attempt.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ERROR) {
                        getBillingClient().consumeAsync(consumeParams, this);
                    }
                }
            };
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    @SuppressLint("CheckResult")
    public static void reportLtv(String productId, long originMicros, double fallbackValue) {
        RemoteData.getInstance().fetchRates(Prefs.getInstance().getCountryCode()).subscribe(new DisposableSingleObserver<RateResponse>() {
            @Override
            public void onSuccess(@NonNull RateResponse response) {
                // Only the first rate item is used. For example, 19,990,000 micros becomes 19.99,
                // and with a rate of 7.0 the logged value is 19.99 / 7.0 ≈ 2.856.
                if (!response.getItems().isEmpty() && response.getItems().get(0) != null) {
                    RateResponse.Item item = response.getItems().get(0);
                    String code = item.getCode();
                    double rate = item.getRate();

                    // The rate is cached under the returned currency code followed by
                    // "_rate_value".
                    Prefs.getInstance().putDouble(code + "_rate_value", rate);

                    double amount = microsToCurrency(originMicros) / rate;
                    logPurchaseEvent(productId, amount);
                } else {
                    // An empty rate list falls back to FallbackRate for the stored country code,
                    // where -1 means it has no rate. In that case the fixed fallbackValue is
                    // logged instead of a converted price.
                    double rate = FallbackRate.getRate(Prefs.getInstance().getCountryCode());
                    if (rate == -1) {
                        logPurchaseEvent(productId, fallbackValue);
                    } else {
                        logPurchaseEvent(productId, microsToCurrency(originMicros) / rate);
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A failed fetch takes the same fallback path as an empty response.
                double rate = FallbackRate.getRate(Prefs.getInstance().getCountryCode());
                if (rate == -1) {
                    logPurchaseEvent(productId, fallbackValue);
                } else {
                    logPurchaseEvent(productId, microsToCurrency(originMicros) / rate);
                }
            }
        });
    }

    /**
     * Builds one query for all ids of a single type, and an empty id array sends nothing.
     */
    public final void queryProducts(String[] productIds, String billingType) {
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        for (String productId : productIds) {
            productList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(billingType).build());
        }

        if (productList.isEmpty()) return;
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build();

        billingClient.queryProductDetailsAsync(queryProductDetailsParams, (billingResult, productDetailsResult) -> {
            handleProductDetails(billingType, billingResult, productDetailsResult);
        });
    }

    /**
     * Each product overwrites the shared Billing_Code and the micros value, so with several
     * products of one type the last one wins. The formatted price is stored only for the matching
     * id.
     */
    private void handleProductDetails(String billingType, BillingResult billingResult, List<ProductDetails> productDetailsList) {
        if (productDetailsList.size() > 0 && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            for (ProductDetails productDetails : productDetailsList) {
                if (billingType.equals("inapp")) {
                    ProductDetails.OneTimePurchaseOfferDetails result = productDetails.getOneTimePurchaseOfferDetails();
                    if (result != null) {
                        String billingCode = result.getPriceCurrencyCode();
                        Prefs.getInstance().putString("Billing_Code", billingCode);
                        if (TextUtils.equals(productDetails.getProductId(), "recovery_data_price")) {
                            PriceConfig.setInappPrice(result.getFormattedPrice());
                        }
                        PriceConfig.setInappMicros(result.getPriceAmountMicros());
                    }
                } else {
                    List<ProductDetails.SubscriptionOfferDetails> offerList = productDetails.getSubscriptionOfferDetails();
                    if (offerList != null && offerList.size() > 0) {
                        // Uses the first offer's last pricing phase. Phases run in order, so a
                        // leading trial or intro phase is skipped and the recurring price is what
                        // gets stored.
                        List<ProductDetails.PricingPhase> phases = offerList.get(0).getPricingPhases().getPricingPhaseList();
                        if (phases.size() > 0 && phases.get(phases.size() - 1) != null) {
                            String billingCode = phases.get(phases.size() - 1).getPriceCurrencyCode();
                            Prefs.getInstance().putString("Billing_Code", billingCode);
                            if (TextUtils.equals(productDetails.getProductId(), "3_free_weekly_pay")) {
                                PriceConfig.setWeeklyPrice(phases.get(phases.size() - 1).getFormattedPrice());
                            }
                            PriceConfig.setWeeklyMicros(phases.get(phases.size() - 1).getPriceAmountMicros());
                        }
                    }
                }
            }
        } else {
            // A failed details query is reported through the purchase listener's error callback.
            if (listener != null) {
                listener.onPurchaseError(billingResult.getDebugMessage());
            }
        }
    }

    public static BillingClient getBillingClient() {
        return billingClient;
    }

    /**
     * The same bundle goes to LTV_Revenue, then to a product-specific event for the two known ids,
     * then to billing_all_value. The currency field is always the literal "USD".
     */
    public static void logPurchaseEvent(String productId, double value) {
        Bundle bundle = new Bundle();
        bundle.putString("productId", productId);
        bundle.putString("currency", "USD");
        bundle.putDouble("value", value);
        // Holds the value rounded to two decimals by round2, so 2.8557 becomes 2.86.
        bundle.putDouble("Similar_Value", round2(value));

        Analytics.getInstance().logBundleEvent("LTV_Revenue", bundle);

        if (TextUtils.equals(productId, "3_free_weekly_pay")) {
            Analytics.getInstance().logBundleEvent("billing_subs_value", bundle);
        } else if (TextUtils.equals(productId, "recovery_data_price")) {
            Analytics.getInstance().logBundleEvent("billing_inapp_value", bundle);
        }
        Analytics.getInstance().logBundleEvent("billing_all_value", bundle);
    }

    /**
     * new BigDecimal(double) keeps the exact binary value, so HALF_DOWN rounds down only on ties
     * that are exactly representable. For example, 1.125 gives 1.12, while 2.675 is stored
     * slightly below itself and also gives 2.67.
     */
    public static double round2(double value) {
        BigDecimal bd = new BigDecimal(value);
        BigDecimal bd2 = bd.setScale(2, RoundingMode.HALF_DOWN);
        return bd2.doubleValue();
    }

    /**
     * Divides as a double, so 13,990,000 micros gives 13.99. The BigDecimal wrapper returns that
     * same double.
     */
    public static double microsToAmount(long amountMicros) {
        return new BigDecimal(amountMicros / 1000000D).doubleValue();
    }

    /**
     * Gives the same result as microsToAmount, and it is the name reportLtv calls.
     */
    public static double microsToCurrency(long originMicros) {
        return microsToAmount(originMicros);
    }

    /**
     * onNoPurchases has an empty default, so callers override only what they need. handlePurchases
     * calls it for a failed query as well as for an empty one.
     */
    public interface PurchaseQueryCallback {
        void onPurchasesFound(@NonNull List<Purchase> purchaseList);

        default void onNoPurchases() {
        }
    }
}
