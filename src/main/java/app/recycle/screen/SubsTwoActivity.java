/*
 * Second subscription offer with the same purchase path as the first, plus an interstitial on
 * exit. Any close or back creates a fresh interstitial event and tries to show it. MainActivity
 * ads are reloaded either after the ad or at once if none shows, and the screen finishes
 * immediately either way. An acknowledged purchase of the weekly product sets the subscribed flag,
 * broadcasts subs_change and closes.
 */
package app.recycle.screen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import ads.AdController;
import ads.AdEvent;
import ads.AdFactory;

import billing.BillingUtils;

import com.android.billingclient.api.Purchase;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.recycle15.R;
import com.example.recycle15.databinding.ActivitySubsTwoBinding;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.concurrent.TimeUnit;

import jonathanfinerty.once.Once;

import stats.Analytics;
import stats.PriceConfig;

public class SubsTwoActivity extends BaseActivity implements BillingUtils.PurchaseListener {

    public static final String TAG = "SubsTwoAct";
    public ActivitySubsTwoBinding binding;
    public AdEvent backAd;

    public static void start(Context context) {
        Intent intent = new Intent(context, SubsTwoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySubsTwoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);

        binding.tvTrialTips.setText(StringUtils.getString(R.string.tips_subs_trial, PriceConfig.getPrice()));

        binding.ivClose.setOnClickListener(this::onCloseClick);
        binding.btnSubscribe.setOnClickListener(this::onSubscribeClick);
    }

    private void onCloseClick(View v) {
        handleBack();
    }

    private void onSubscribeClick(View v) {
        // Shares the 500 ms clickTag debounce with SubsOneActivity, so a tap soon after one there
        // is also ignored.
        if (Once.beenDone(TimeUnit.MILLISECONDS, 500, "clickTag")) return;
        Once.markDone("clickTag");
        Analytics.getInstance().logEvent("Billing_Evevt", "SubsPull", TAG);
        String sku = "3_free_weekly_pay";
        BillingUtils.getInstance().launchPurchase(this, sku, "subs");
        BillingUtils.getInstance().setListener(this);
    }

    /**
     * Static, so the after-ad callback holds no reference to this activity; it ignores the event
     * and only reloads the main screen's ads.
     */
    public static void exitAfterAd(AdEvent event) {
        MainActivity.loadAds();
    }

    @Override
    public void handleBack() {
        showExitAd();
    }

    public final void showExitAd() {
        // A new AdEvent is created on each exit rather than loaded in onCreate.
        backAd = AdFactory.createInterstitial(0);
        boolean adShown = AdController.get(this).showInterstitial(this, backAd, SubsTwoActivity::exitAfterAd, "SubsTwo_back");
        if (!adShown) {
            MainActivity.loadAds();
        }
        // finish runs whether or not the ad was shown, and MainActivity.loadAds runs once on
        // either path.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BillingUtils.getInstance().clearListener();
    }

    @Override
    public void onPurchaseError(String error) {
    }

    @Override
    public void onPurchaseAcknowledged(Purchase purchase) {
        for (String sku : purchase.getProducts()) {
            // The first matching product ends the loop, so subs_change is posted at most once per
            // purchase.
            if (TextUtils.equals(sku, "3_free_weekly_pay")) {
                PriceConfig.setSubscribed(true);
                LiveEventBus.get("subs_change", Boolean.class).post(true);
                finish();
                break;
            }
        }
    }
}
