/*
 * Exercises purchase handling against a test BillingClient whose static state (given products,
 * completed purchases, the owned list) the tests set up and reset. Each test seeds the country
 * through the sim preference and, where needed, a server exchange rate. It then checks the unlock
 * flags in PriceConfig, the next screen started, and the value lines written under the Analytics
 * log tag.
 */
package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.example.recycle15.tool.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import ads.RewardUnlockTest;
import app.recycle.screen.MediaDetailActivity;
import app.recycle.screen.RestoreResultActivity;
import stats.PriceConfig;
import v4.RateResponse;
import v4.RemoteData;

@RunWith(RobolectricTestRunner.class)
public class BillingUtilsTest {

    @Before
    public void setUp() {
        // BillingClient and the rate table are static and shared between tests, so they are
        // cleared first, and any client left connected by an earlier test is disconnected.
        BillingClient.reset();
        RemoteData.rates.clear();
        if (BillingUtils.getBillingClient() != null) BillingUtils.getBillingClient().endConnection();
    }

    static String lastLog() {
        // Returns the newest line under the Analytics tag; throws if nothing has been logged under
        // that tag yet.
        return ShadowLog.getLogsForTag("Analytics").get(ShadowLog.getLogsForTag("Analytics").size() - 1).msg;
    }

    @Test
    public void oneTimePurchaseUnlocksRecoveryAndReportsUsdValue() throws Exception {
        Prefs.getInstance().putString("sim", "de");
        // A price of 9,000,000 micros (9.00 EUR) at a de rate of 0.9 gives 9 / 0.9 = 10.0, the
        // value the log check below expects.
        RemoteData.rates.put("de", new RateResponse.Item("EUR", 0.9));
        BillingClient.giveProduct("recovery_data_price", "inapp", "9,00 €", 9_000_000L, "EUR");
        MediaDetailActivity detail = RewardUnlockTest.detail();
        BillingUtils.getInstance().init(detail);

        RewardUnlockTest.unlockPopup(detail).binding.btnPurchase.performClick();
        // The purchase completes after the click, and idling the main looper lets its callback
        // unlock recovery and start the result screen.
        BillingClient.completePurchase();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(PriceConfig.hasUnlimitedRecover());
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(RestoreResultActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream()
                .anyMatch(l -> l.msg.startsWith("billing_inapp_value") && l.msg.contains("value=10.0")));
    }

    @Test
    public void ltvWithoutServerRateUsesLocalTableElseFixedValue() {
        Prefs.getInstance().putString("sim", "jp");
        // 1,500,000,000 micros is 1500 in the local currency. No server rate is set, so jp is
        // expected to resolve through a local table to 10.0. The unknown country zz is expected to
        // fall back to WEEKLY_FALLBACK_VALUE, logged as 13.99.
        BillingUtils.reportLtv("3_free_weekly_pay", 1_500_000_000L, BillingUtils.WEEKLY_FALLBACK_VALUE);
        assertTrue(lastLog(), lastLog().contains(" value=10.0"));

        Prefs.getInstance().putString("sim", "zz");
        BillingUtils.reportLtv("3_free_weekly_pay", 1_500_000_000L, BillingUtils.WEEKLY_FALLBACK_VALUE);
        assertTrue(lastLog(), lastLog().contains(" value=13.99"));
    }

    @Test
    public void connectingSyncsSubscriptionWithStore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A locally set subscribed flag is not enough on its own. After connecting with nothing
        // owned, isVip is expected to be false, so the store's answer replaces the local flag.
        PriceConfig.setSubscribed(true);
        BillingUtils.getInstance().init(activity);
        assertFalse(PriceConfig.isVip());

        BillingClient.giveProduct("3_free_weekly_pay", "subs", "$4.99", 4_990_000L, "USD");
        BillingUtils.getInstance().launchPurchase(activity, "3_free_weekly_pay", "subs");
        BillingClient.completePurchase();
        // Reconnecting runs the sync again, now with the completed subscription owned. The test
        // expects VIP status and an acknowledged purchase.
        BillingUtils.getInstance().endConnection();
        BillingUtils.getInstance().init(activity);

        assertTrue(PriceConfig.isVip());
        assertTrue(BillingClient.owned.get(0).isAcknowledged());
    }
}
