/*
 * Robolectric tests of the remaining screens: splash routing by action code, the remote ad config,
 * permission handling, the rate popup after first restores, quick refund, the personal and
 * settings pages, and the two paywall screens. Media permissions are granted and MainActivity's ad
 * flag is turned off before each test. Started screens are read back through started, which drains
 * every recorded intent in start order, and toast reads the latest toast's text.
 */
package app.recycle.screen;

import static app.recycle.screen.HomeAndRepairTest.find;
import static app.recycle.screen.HomeAndRepairTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;
import android.widget.Toast;

import com.example.recycle15.R;
import com.example.recycle15.bean.ScanMediaBean;
import com.example.recycle15.popup.ManageSubsPopup;
import com.example.recycle15.popup.RateBadPopup;
import com.example.recycle15.popup.RatePopup;
import com.example.recycle15.popup.RefundApplyPopup;
import com.example.recycle15.popup.RefundPopup;
import com.example.recycle15.tool.RemoteConfigHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ads.AdController;
import ads.AdEvent;
import ads.AdFactory;
import com.lxj.xpopup.impl.ConfirmPopupView;
import stats.PriceConfig;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(HomeAndRepairTest.MEDIA);
        // Turned off here, unlike HomeAndRepairTest, which turns it on.
        MainActivity.adEnabled = false;
    }

    static List<String> started(Activity activity) {
        List<String> names = new ArrayList<>();
        // Robolectric hands back started intents newest first; adding each at the front gives
        // start order, and draining the record means later calls see only new starts.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // Implicit intents have no component, so they are named by their action.
            names.add(0, next.getComponent() == null ? next.getAction() : next.getComponent().getShortClassName());
        }
        return names;
    }

    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Reads the message view of the default toast layout.
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    static List<String> splash(int action) {
        // action_intent picks the route; 5 s of looper time lets the splash's timed step run and
        // finish it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("action_intent", action);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        idle(5000);
        assertTrue(splash.isFinishing());
        return started(splash);
    }

    @Test
    public void splashRoutesByAction() {
        // 20002 opens home, then the video scan screen.
        assertEquals(List.of("app.recycle.screen.MainActivity", "app.recycle.screen.ScanMediaActivity"), splash(20002));
        assertEquals("videoMedia", ScanMediaActivity.mediaType);
        assertEquals(List.of("app.recycle.screen.MainActivity", "app.recycle.screen.RecycleBinActivity"), splash(40004));
        assertTrue(RecycleBinActivity.returnToMainOnExit);
        // An unknown action starts nothing, though the splash still finishes.
        assertEquals(List.of(), splash(12345));
    }

    @Test
    public void splashAppliesTheRemoteAdConfigAndShowsItsAdBeforeRouting() {
        // Remote config supplies a splash ad unit, and a matching ad is queued as ready.
        RemoteConfigHelper.values.put("ad_config", "{\"splash\":[\"splash-unit\"]}");
        AdController.giveAd(new AdEvent("splash", "splash-unit"));
        try {
            assertEquals(List.of("app.recycle.screen.MainActivity"), splash(0));
        } finally {
            // Cleared in finally so these remote values never reach other tests.
            RemoteConfigHelper.values.clear();
        }
        // The splash used up its ready ad.
        assertTrue(AdController.ready.isEmpty());
        // The remote unit stays stored after the remote values are cleared.
        assertEquals("splash-unit", AdFactory.createSplash(0).unitId);
    }

    static SplashActivity deniedSplash() {
        // The splash's delayed request, reached after 600 ms, is answered with a denial, which
        // leaves the permission popup up.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(HomeAndRepairTest.MEDIA);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(600);
        HomeAndRepairTest.answer(splash, PackageManager.PERMISSION_DENIED);
        return splash;
    }

    @Test
    public void splashDenialShowsThePermissionPopupWhoseExitCloses() {
        SplashActivity splash = deniedSplash();
        // Exit on the popup closes the splash.
        find(splash, ConfirmPopupView.class).findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());

        Robolectric.buildActivity(SplashActivity.class).setup().destroy();
        idle(600); // its delayed request finds the splash gone and does nothing
    }

    @Test
    public void splashGrantTappedOnceHeldClosesThePopupAndRoutesOnce() {
        SplashActivity splash = deniedSplash();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(HomeAndRepairTest.MEDIA);
        // Permissions are granted before the tap, so confirming closes the popup at once.
        find(splash, ConfirmPopupView.class).findViewById(R.id.tv_confirm).performClick();
        assertNull(find(splash, ConfirmPopupView.class));
        idle(5000);
        // Only one home start after 5 s, so the route does not repeat.
        assertEquals(List.of("app.recycle.screen.MainActivity"), started(splash));
    }

    static RestoreResultActivity restore(String name, String type) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // createNewFile returns false for an existing file, so each name is used once per test.
        assertTrue(file.createNewFile());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RestoreResultActivity.class)
                .putExtra(RestoreResultActivity.EXTRA_MEDIA_BEAN, new ScanMediaBean(file, type));
        return Robolectric.buildActivity(RestoreResultActivity.class, intent).setup().get();
    }

    @Test
    public void firstPhotoAndFirstVideoRestoreEachOfferTheRatePopupOnce() throws Exception {
        // With no bean, the result screen offers no rate popup.
        assertNull(find(Robolectric.buildActivity(RestoreResultActivity.class).setup().get(), RatePopup.class));
        // The first photo restore offers it, a second photo does not, a document does not, and the
        // first video does on its own count.
        assertNotNull(find(restore("a.jpg", "photoMedia"), RatePopup.class));
        assertNull(find(restore("b.jpg", "photoMedia"), RatePopup.class));
        assertNull(find(restore("c.pdf", "documentMedia"), RatePopup.class));
        assertNotNull(find(restore("d.mp4", "videoMedia"), RatePopup.class));
    }

    @Test
    public void quickRefundIsForSubscribersAndSendsTheRequest() throws InterruptedException {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A non-subscriber gets a toast and the paywall instead of the refund popup.
        MainActivity.binding.ivRefund.performClick();
        assertEquals(home.getString(R.string.msg_not_vip), toast());
        assertEquals(List.of("app.recycle.screen.SubsOneActivity"), started(home));

        // Sets the subscription flag that PriceConfig.isVip reads.
        PriceConfig.setSubscribed(true);
        Thread.sleep(600); // the home's tap guard runs on wall-clock time
        MainActivity.binding.ivRefund.performClick();
        // Makes startActivity fail when no app resolves an intent, so the email button cannot
        // leave the popup.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        find(home, RefundPopup.class).binding.btnConfirmEmail.performClick();
        // No app handled it, so nothing started and the popup stays.
        assertEquals(List.of(), started(home));
        assertNotNull(find(home, RefundPopup.class));

        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "mail.app.Compose";
        // Registers an app for the mailto intent, so the next tap can start it.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@mail.example")), mailApp);
        find(home, RefundPopup.class).binding.btnConfirmEmail.performClick();
        assertEquals(List.of(Intent.ACTION_SENDTO), started(home));
        assertNull(find(home, RefundPopup.class));
        // Confirms the follow-up popup, which then closes.
        home.findViewById(R.id.tvOk).performClick();
        assertNull(find(home, RefundApplyPopup.class));
    }

    @Test
    public void personalAndSettingsPages() {
        PriceConfig.setSubscribed(true);
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        // Subscribers see the upgrade option disabled.
        assertFalse(personal.binding.tvUpgrade.isEnabled());
        personal.binding.clSetting.performClick();
        assertEquals(List.of("app.recycle.screen.SettingActivity"), started(personal));

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.binding.clFeedback.performClick();
        // Intents come back newest first: the store page from unsubscribe, then the feedback mail.
        settings.binding.tvUnsubscribe.performClick();
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals("com.android.vending", store.getPackage());
        // Play Store link to the weekly subscription product.
        assertTrue(store.getDataString().contains("sku=3_free_weekly_pay"));
        assertEquals(Intent.ACTION_SENDTO, shadowOf(settings).getNextStartedActivity().getAction());

        PriceConfig.setSubscribed(false);
        // Unsubscribed users get the manage popup, whose subscribe button opens the paywall.
        settings.binding.tvUnsubscribe.performClick();
        find(settings, ManageSubsPopup.class).binding.btnSubscribe.performClick();
        assertNull(find(settings, ManageSubsPopup.class));
        assertEquals(List.of("app.recycle.screen.SubsOneActivity"), started(settings));
    }

    @Test
    public void rateFeedbackOpensTheBadRatePopupAndPaywallClosesToTheSecondOne() {
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        personal.binding.clRate.performClick();
        find(personal, RatePopup.class).binding.btnFeedback.performClick();
        RateBadPopup bad = find(personal, RateBadPopup.class);
        assertNotNull(bad);
        bad.binding.btnLater.performClick();
        assertNull(find(personal, RateBadPopup.class));

        // Closing this paywall leads on to SubsTwoActivity.
        SubsOneActivity.start(personal, true);
        SubsOneActivity subs = Robolectric.buildActivity(SubsOneActivity.class, shadowOf(personal).getNextStartedActivity()).setup().get();
        subs.binding.ivClose.performClick();
        assertEquals(List.of("app.recycle.screen.SubsTwoActivity"), started(subs));
        SubsTwoActivity two = Robolectric.buildActivity(SubsTwoActivity.class).setup().get();
        two.binding.ivClose.performClick();
        // Closing the second paywall just finishes it.
        assertTrue(two.isFinishing());
    }
}
