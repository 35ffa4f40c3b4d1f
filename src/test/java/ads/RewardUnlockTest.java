/*
 * Robolectric tests that a rewarded ad handed to AdController unlocks recovery. Tapping recover
 * opens RecoverOneTimePopup instead of a screen, and watching the ad starts RestoreResultActivity.
 * The video test then feeds an interstitial and checks that the repair popup's speed-up button
 * sets the stored repair size to 50. Each test clears AdController.ready first, so ads left by
 * another test cannot satisfy it.
 */
package ads;

import static app.recycle.screen.HomeAndRepairTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.example.recycle15.bean.ScanMediaBean;
import com.example.recycle15.popup.RecoverOneTimePopup;
import com.example.recycle15.popup.RepairingPopup;
import com.example.recycle15.tool.Prefs;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.recycle.screen.MediaDetailActivity;
import app.recycle.screen.RestoreResultActivity;
import app.recycle.screen.VideoPlayActivity;
import mediascan.BaseScanFragment;
import popups.InterstitialAds;

@RunWith(RobolectricTestRunner.class)
public class RewardUnlockTest {

    public static MediaDetailActivity detail() throws Exception {
        // A real temp PDF typed documentMedia, so the screen has a file to act on.
        ScanMediaBean bean = new ScanMediaBean(File.createTempFile("lost", ".pdf"), "documentMedia");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaDetailActivity.class)
                .putExtra(MediaDetailActivity.EXTRA_DOC_BEAN, bean);
        return Robolectric.buildActivity(MediaDetailActivity.class, intent).setup().get();
    }

    public static RecoverOneTimePopup unlockPopup(MediaDetailActivity detail) {
        detail.binding.btnRecover.performClick();
        // Runs the click's posted work so the popup is attached before the search.
        shadowOf(Looper.getMainLooper()).idle();
        // Recover must be gated: no screen may start before the ad is watched.
        assertNull(shadowOf(detail).getNextStartedActivity());
        return find(detail.getWindow().getDecorView(), RecoverOneTimePopup.class);
    }

    @Test
    public void rewardFromGivenAdOpensRecovery() throws Exception {
        AdController.ready.clear();
        MediaDetailActivity detail = detail();
        // The reward slot a scan screen sets up before its items open the detail screen.
        BaseScanFragment.topAdSlot = AdFactory.createTopSlot(0);
        AdController.giveAd(AdFactory.createTopSlot(0));

        unlockPopup(detail).binding.btnWatchAd.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Watching the ad must lead straight to the recovery result screen.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(RestoreResultActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void rewardReachesTheVideoScreenAndTheRepairSpeedUp() throws Exception {
        AdController.ready.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra(VideoPlayActivity.EXTRA_VIDEO_PATH, File.createTempFile("lost", ".mp4").getPath())
                .putExtra(VideoPlayActivity.EXTRA_ITEM_INDEX, 0);
        VideoPlayActivity video = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        BaseScanFragment.topAdSlot = AdFactory.createTopSlot(0);
        AdController.giveAd(AdFactory.createTopSlot(0));
        video.binding.btnRecover.performClick();
        find(video.getWindow().getDecorView(), RecoverOneTimePopup.class).binding.btnWatchAd.performClick();
        assertEquals(RestoreResultActivity.class.getName(),
                shadowOf(video).getNextStartedActivity().getComponent().getClassName());

        // A second ad, this one from AdFactory.create(0), for the repair-done interstitial.
        AdController.giveAd(AdFactory.create(0));
        InterstitialAds.getInstance().showRepairDoneAd(video);
        Thread.sleep(600); // the click guard runs on wall-clock time
        find(video.getWindow().getDecorView(), RepairingPopup.class).binding.btnAccelerate.performClick();
        // Exact match: the speed-up writes 50 to the stored repair size.
        assertEquals(50f, Prefs.getInstance().getRepairDocSize(), 0f);
    }
}
