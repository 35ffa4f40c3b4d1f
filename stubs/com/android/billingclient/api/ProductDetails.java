// Stand-in for Google Play Billing: a product the store offers, with its price
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class ProductDetails {
    public final String productId;
    public final String type;
    public final OneTimePurchaseOfferDetails oneTimeOffer;
    public final List<SubscriptionOfferDetails> subscriptionOffers;

    public ProductDetails(String productId, String type, String formattedPrice, long micros, String currency) {
        this.productId = productId;
        this.type = type;
        boolean subs = type.equals("subs");
        oneTimeOffer = subs ? null : new OneTimePurchaseOfferDetails(formattedPrice, micros, currency);
        // A subscription here always gets exactly one offer with one pricing phase at the given
        // price, whereas Play Billing can return several offers and several phases per offer.
        subscriptionOffers = subs ? Collections.singletonList(new SubscriptionOfferDetails("offer-" + productId,
                new PricingPhase(formattedPrice, micros, currency))) : null;
    }

    public String getProductId() {
        return productId;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimeOffer;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOffers;
    }

    public static class PricingPhase {
        public final String formattedPrice;
        public final long priceAmountMicros;
        public final String priceCurrencyCode;

        public PricingPhase(String formattedPrice, long priceAmountMicros, String priceCurrencyCode) {
            this.formattedPrice = formattedPrice;
            this.priceAmountMicros = priceAmountMicros;
            this.priceCurrencyCode = priceCurrencyCode;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }
    }

    public static class OneTimePurchaseOfferDetails extends PricingPhase {
        public OneTimePurchaseOfferDetails(String formattedPrice, long priceAmountMicros, String priceCurrencyCode) {
            super(formattedPrice, priceAmountMicros, priceCurrencyCode);
        }
    }

    public static class PricingPhases {
        public final List<PricingPhase> pricingPhaseList;

        public PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static class SubscriptionOfferDetails {
        public final String offerToken;
        public final PricingPhases pricingPhases;

        public SubscriptionOfferDetails(String offerToken, PricingPhase phase) {
            this.offerToken = offerToken;
            this.pricingPhases = new PricingPhases(Collections.singletonList(phase));
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }
}
