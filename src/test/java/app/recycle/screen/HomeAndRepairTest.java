/*
 * Robolectric tests of the home screen: the paywall shown on first entry and how a purchase ends
 * it, the repair flow from tap through upload to the growing counter, and the permission popup
 * after a denial. Other test classes reuse the helpers here. find searches a view tree for a view
 * of a class, idle advances the main looper's clock, and answer replies to a permission request as
 * the system would. Clicks behind a wall-clock debounce need real sleeps between them, since
 * idling the looper does not move that clock.
 */
package app.recycle.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.example.recycle15.R;
import com.example.recycle15.popup.RepairPopup;
import com.example.recycle15.popup.RepairUploadCompletedPopup;
import com.example.recycle15.popup.RepairUploadingPopup;
import com.example.recycle15.popup.RepairingPopup;
import com.example.recycle15.tool.Prefs;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import billing.BillingUtils;
import com.lxj.xpopup.impl.ConfirmPopupView;

@RunWith(RobolectricTestRunner.class)
public class HomeAndRepairTest {

    /**
     * The two media read permissions, in the order the app requests them; answer compares each
     * request against this array.
     */
    static final String[] MEDIA = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};

    @Before
    public void setUp() {
        // Resets BillingClient's static state and ends any connection BillingUtils still holds, so
        // one test's products or purchases cannot carry into the next.
        BillingClient.reset();
        if (BillingUtils.getBillingClient() != null) BillingUtils.getBillingClient().endConnection();
        MainActivity.adEnabled = true;
    }

    /**
     * idleFor moves the looper's clock forward and runs every task due by then; idle(0) runs only
     * what is already due.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Depth-first and pre-order: the view itself is checked before its children, and the first
     * match in child order wins; returns null when nothing matches.
     */
    public static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Starts from the content view instead of the decor, so only views inside the activity's
     * content frame are found.
     */
    public static <T> T find(Activity activity, Class<T> type) {
        return find(activity.findViewById(android.R.id.content), type);
    }

    static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void paywallShowsBilledWeeklyPriceAndPurchaseKeepsHomeOffIt() {
        // Offers a weekly subscription at $4.99 (4990000 micros) before the splash runs, so the
        // paywall can show that price.
        BillingClient.giveProduct("3_free_weekly_pay", "subs", "$4.99", 4_990_000L, "USD");
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity home = home();
        // With no purchase, opening home starts the paywall first.
        Intent paywall = shadowOf(home).getNextStartedActivity();
        assertEquals(SubsOneActivity.class.getName(), paywall.getComponent().getClassName());
        SubsOneActivity subs = Robolectric.buildActivity(SubsOneActivity.class, paywall).setup().get();
        assertTrue(subs.binding.tvTrialTips.getText().toString().contains("$4.99"));

        subs.binding.btnSubscribe.performClick();
        BillingClient.completePurchase();
        assertTrue(subs.isFinishing());
        // After the purchase a fresh home starts nothing, so the paywall stays away.
        assertNull(shadowOf(home()).getNextStartedActivity());
    }

    @Test
    public void repairRunsFromTapThroughUploadToCounterAndProgressPopup() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MEDIA);
        MainActivity home = home();
        MainActivity.binding.ivRepair.performClick();
        // The close button dismisses this popup, yet the flow moves on to uploading, as the next
        // lines check.
        find(home, RepairPopup.class).binding.btnClose.performClick();
        assertNull(find(home, RepairPopup.class));
        RepairUploadingPopup uploading = find(home, RepairUploadingPopup.class);
        idle(0);
        // idle(0) runs the first posted update without moving the clock, and that update shows 2%.
        assertEquals("2%", uploading.binding.tvProgress.getText().toString());

        // Thirteen seconds of looper time lets the upload finish and swap in the completed popup.
        idle(13_000);
        assertNull(find(home, RepairUploadingPopup.class));
        assertNotNull(find(home, RepairUploadCompletedPopup.class));
        assertTrue(Prefs.getInstance().isRepairStarted());
        long reserved = Prefs.getInstance().getMediaScanSize();
        // The reserved size must fall within 1.5 to 2.5 GiB: 1536L << 20 is 1,610,612,736 bytes
        // and 2560L << 20 is 2,684,354,560.
        assertTrue(reserved >= 1536L << 20 && reserved <= 2560L << 20);
        float counted = Prefs.getInstance().getRepairDocSize();
        assertTrue(counted > 0f);
        // Six more seconds must raise the counted size, so the counter keeps running after the
        // upload.
        idle(6_000);
        assertTrue(Prefs.getInstance().getRepairDocSize() > counted);

        Thread.sleep(600); // home's tap debounce runs on wall-clock time
        MainActivity.binding.ivRepair.performClick();
        RepairingPopup repairing = find(home, RepairingPopup.class);
        // Once repair has started, a second tap opens the progress popup with the recovered amount
        // in MB.
        assertTrue(repairing.binding.tvRecovered.getText().toString().contains("MB"));
    }

    /**
     * Answers the activity's latest permission request the way the system does, so that it may ask
     * again.
     */
    static void answer(Activity activity, int grant) {
        Intent request;
        // Skips any other started intents, newest first, until it reaches the permission request;
        // if no request was made, this loop fails.
        do {
            request = shadowOf(activity).getNextStartedActivity();
        } while (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(request.getAction()));
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // The request must name exactly the media permissions, in order.
        assertEquals(Arrays.asList(MEDIA), Arrays.asList(names));
        int[] results = new int[names.length];
        Arrays.fill(results, grant);
        // Grants in the application before delivering the result, so later permission checks see
        // the grant.
        if (grant == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        }
        // Delivers names and per-name results as extras, the shape the permission result callback
        // reads.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    @Test
    public void deniedPermissionShowsPopupWhoseGrantAsksAgain() throws InterruptedException {
        MainActivity home = home();
        MainActivity.binding.ivScanPhoto.performClick();
        // Denying should bring up the storage permission popup checked below.
        answer(home, PackageManager.PERMISSION_DENIED);
        ConfirmPopupView popup = find(home, ConfirmPopupView.class);
        assertEquals(home.getString(R.string.title_storage_permission),
                ((TextView) popup.findViewById(R.id.tv_title)).getText().toString());

        Thread.sleep(600); // home's tap debounce runs on wall-clock time
        // Confirming must send a new request, which the next line grants.
        popup.findViewById(R.id.tv_confirm).performClick();
        answer(home, PackageManager.PERMISSION_GRANTED);
        assertNull(find(home, ConfirmPopupView.class));
        // Granting closes the popup and opens the photo scan screen.
        assertEquals(ScanMediaActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("photoMedia", ScanMediaActivity.mediaType);
    }
}
