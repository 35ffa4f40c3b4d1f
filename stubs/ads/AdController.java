// Stand-in for the ad network SDK: no ad to show unless a test's own call gives one
package ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class AdController {

    public static AdController instance;
    // Test-only: ads the network has ready, each shown once (see giveAd).
    public static final List<AdEvent> ready = new ArrayList<>();

    public interface AdListener {
        default void onAdEvent(AdEvent event) {
            onAdRewarded(event);
        }

        default void onAdRewarded(AdEvent event) {
        }

        default void onAdClosed() {
        }

        default void onAdFinished(AdEvent event) {
        }
    }

    public interface ShowListener {
        void onShown();

        void onFinished();
    }

    public static synchronized AdController getInstance(Context context) {
        if (instance == null) {
            instance = new AdController();
        }
        return instance;
    }

    public static AdController get(Context context) {
        return getInstance(context);
    }

    // Test-only: the network has an ad ready for this slot.
    public static void giveAd(AdEvent slot) {
        ready.add(slot);
    }

    public AdEvent getAd(AdEvent slot) {
        for (AdEvent ad : ready) {
            if (slot != null && ad.format.equals(slot.format) && ad.unitId.equals(slot.unitId)) return ad;
        }
        return null;
    }

    public AdEvent getSplashAd() {
        for (AdEvent ad : ready) {
            if (ad.format.equals("splash")) return ad;
        }
        return null;
    }

    private AdEvent take(AdEvent ad, String placement) {
        if (ad != null) {
            ready.remove(ad);
            Log.i("AdController", "show " + ad.format + " " + ad.unitId + " at " + placement);
        }
        return ad;
    }

    public void preloadAd(AdEvent slot) {
    }

    public void preload(AdEvent slot) {
    }

    public void prefetch(AdEvent slot) {
    }

    public void loadInterstitial(AdEvent slot) {
    }

    public void loadSplash(AdEvent slot) {
    }

    public boolean showInterstitial(Activity activity, AdEvent slot, Consumer<AdEvent> onEnd, String placement) {
        AdEvent ad = take(getAd(slot), placement);
        if (ad == null) return false;
        onEnd.accept(ad);
        return true;
    }

    public boolean tryShowAd(Activity activity, AdEvent slot, Consumer<AdEvent> onEnd, String placement) {
        return showInterstitial(activity, slot, onEnd, placement);
    }

    public boolean showAd(Activity activity, AdEvent slot, AdListener listener, String placement) {
        AdEvent ad = take(getAd(slot), placement);
        if (ad == null) return false;
        if (ad.format.equals("reward")) listener.onAdEvent(ad);
        listener.onAdClosed();
        listener.onAdFinished(ad);
        return true;
    }

    public boolean show(Activity activity, AdEvent slot, AdListener listener, String placement) {
        return showAd(activity, slot, listener, placement);
    }

    public void showSplash(Activity activity, AdEvent slot, ShowListener listener, String placement) {
        if (take(getSplashAd(), placement) != null) listener.onShown();
        listener.onFinished();
    }

    public void showBanner(Activity activity, View container, AdEvent slot, String placement) {
        take(getAd(slot), placement);
    }

    public void showNative(Activity activity, View container, AdEvent slot, String placement) {
        take(getAd(slot), placement);
    }

    public void loadInto(Activity activity, View container, AdEvent slot, String placement) {
        take(getAd(slot), placement);
    }
}
