/*
 * Creates AdEvent slots. Every method fixes one format (banner, interstitial, native, splash or
 * reward) and passes its index to PriceConfig.getAdUnit; several methods share a format.
 */
package ads;

import stats.PriceConfig;

/**
 * Builds ad slots. Each index picks an ad unit of the slot's format from the remote ad config.
 */
public class AdFactory {

    /**
     * Returns a new AdEvent on every call, carrying whatever unit id PriceConfig returns for this
     * format and index, unchecked.
     */
    public static AdEvent slot(String format, int index) {
        return new AdEvent(format, PriceConfig.getAdUnit(format, index));
    }

    public static AdEvent createBannerAd(int index) {
        return slot("banner", index);
    }

    public static AdEvent createInterstitialAd(int index) {
        return slot("interstitial", index);
    }

    public static AdEvent createInterstitial(int index) {
        return slot("interstitial", index);
    }

    public static AdEvent createPreviewSlot(int index) {
        return slot("interstitial", index);
    }

    public static AdEvent createNative(int index) {
        return slot("native", index);
    }

    public static AdEvent createBottomSlot(int index) {
        return slot("native", index);
    }

    public static AdEvent createSplash(int index) {
        return slot("splash", index);
    }

    public static AdEvent createTopSlot(int index) {
        return slot("reward", index);
    }

    public static AdEvent create(int index) {
        return slot("reward", index);
    }
}
