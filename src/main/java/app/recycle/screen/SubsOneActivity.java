/*
 * Subscription offer screen whose trial text shows the current price. Subscribing logs an event,
 * launches the weekly subscription purchase and registers this screen as the billing listener
 * until onDestroy clears it. An acknowledged purchase of that product marks the user subscribed,
 * broadcasts subs_change and closes the screen. Closing without buying may chain to the second
 * offer screen.
 */
package app.recycle.screen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import billing.BillingUtils;

import com.android.billingclient.api.Purchase;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.recycle15.R;
import com.example.recycle15.databinding.ActivitySubsOneBinding;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.concurrent.TimeUnit;

import jonathanfinerty.once.Once;

import stats.Analytics;
import stats.PriceConfig;

public class SubsOneActivity extends BaseActivity implements BillingUtils.PurchaseListener {

    public ActivitySubsOneBinding binding;
    /**
     * Static and written by start() after startActivity, so it reflects the most recent launch
     * rather than this instance.
     */
    public static boolean showSubsTwoOnExit = false;
    public static final String TAG = "SubsOneAct";

    public static void start(Context context, boolean showTwoOnExit) {
        Intent intent = new Intent(context, SubsOneActivity.class);
        context.startActivity(intent);
        showSubsTwoOnExit = showTwoOnExit;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySubsOneBinding.inflate(getLayoutInflater());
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
        // Ignores a tap within 500 ms of the last recorded click; the tag is shared with
        // SubsTwoActivity.
        if (Once.beenDone(TimeUnit.MILLISECONDS, 500, "clickTag")) return;
        Once.markDone("clickTag");
        Analytics.getInstance().logEvent("Billing_Evevt", "SubsPull", TAG);
        String sku = "3_free_weekly_pay";
        BillingUtils.getInstance().launchPurchase(this, sku, "subs");
        // The listener is registered after the purchase flow is launched; results reach
        // onPurchaseAcknowledged.
        BillingUtils.getInstance().setListener(this);
    }

    @Override
    public void handleBack() {
        // The second offer appears only if start() asked for it and the user is still not
        // subscribed.
        if (showSubsTwoOnExit && !PriceConfig.isSubscribed()) {
            SubsTwoActivity.start(this);
        }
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
        // Products other than 3_free_weekly_pay are ignored, and the loop stops at the first
        // match, so the event is posted once.
        for (String sku : purchase.getProducts()) {
            if (TextUtils.equals(sku, "3_free_weekly_pay")) {
                PriceConfig.setSubscribed(true);
                LiveEventBus.get("subs_change", Boolean.class).post(true);
                finish();
                break;
            }
        }
    }
}
