/*
 * Covers actions that must happen only once, or only once within a short window. Two home-screen
 * taps within 500 ms start the scan screen once, and a tap after 600 ms starts it again. Rating
 * once turns the rate row into a toast. The video screen's player follows the activity lifecycle,
 * and its playback thread ends on destroy.
 */
package jonathanfinerty.once;

import static app.recycle.screen.HomeAndRepairTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.example.recycle15.popup.RatePopup;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.recycle.screen.MainActivity;
import app.recycle.screen.PersonalActivity;
import app.recycle.screen.ScanMediaActivity;
import app.recycle.screen.VideoPlayActivity;

@RunWith(RobolectricTestRunner.class)
public class OnceGuardTest {

    /**
     * Drains every intent the activity has started and counts those aimed at the scan screen. The
     * queue is empty afterwards, so each call counts only the starts since the previous call.
     */
    static int scanStarts(ShadowActivity activity) {
        int count = 0;
        for (Intent i; (i = activity.getNextStartedActivity()) != null; ) {
            if (ScanMediaActivity.class.getName().equals(i.getComponent().getClassName())) count++;
        }
        return count;
    }

    @Test
    public void homeTapsWithin500msCountOnce() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(home);
        // The photo and video icons are tapped back to back, and the shared guard lets only the
        // first tap through.
        MainActivity.binding.ivScanPhoto.performClick();
        MainActivity.binding.ivScanVideo.performClick();
        assertEquals(1, scanStarts(shadow));

        // A real sleep is used because the guard runs on wall-clock time; 600 ms is past the 500
        // ms window, so the next tap counts.
        Thread.sleep(600);
        MainActivity.binding.ivScanVideo.performClick();
        assertEquals(1, scanStarts(shadow));
    }

    @Test
    public void ratingOnceTurnsTheRateRowIntoAToast() {
        PersonalActivity me = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        // The first tap on the rate row opens the popup, and rating from the popup closes it.
        me.binding.clRate.performClick();
        RatePopup popup = find(me, RatePopup.class);
        popup.binding.btnRate.performClick();
        assertNull(find(me, RatePopup.class));

        // After rating, the same row shows the already-rated toast instead of opening a popup.
        me.binding.clRate.performClick();
        assertNull(find(me, RatePopup.class));
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(me.getString(com.example.recycle15.R.string.tv_you_have_rated), toast.getText().toString());
    }

    @Test
    public void videoScreenPlaysTheFileAndReleasesThePlayer() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra(VideoPlayActivity.EXTRA_VIDEO_PATH, "/sdcard/v.mp4")
                .putExtra(VideoPlayActivity.EXTRA_ITEM_INDEX, 0);
        ActivityController<VideoPlayActivity> screen = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        // The player field is read directly and must be the same instance attached to the player
        // view.
        ExoPlayer player = screen.get().player;
        assertSame(player, screen.get().binding.playerView.getPlayer());
        assertEquals("/sdcard/v.mp4", player.getCurrentMediaItem().localConfiguration.uri.getPath());
        // Either the player has left the idle state after being prepared, or it failed while
        // trying. Both outcomes pass, so the test does not rely on the file being playable.
        assertTrue(player.getPlaybackState() != Player.STATE_IDLE || player.getPlayerError() != null);
        assertTrue(player.getPlayWhenReady());
        // Pause then stop must clear playWhenReady, and restart then resume must set it again.
        screen.pause().stop();
        assertFalse(player.getPlayWhenReady());
        screen.restart().resume();
        assertTrue(player.getPlayWhenReady());
        // The playback looper's thread is captured before destroy. Joining it for up to two
        // seconds and finding it dead shows that the player was released.
        Thread playback = player.getPlaybackLooper().getThread();
        screen.destroy();
        playback.join(2000);
        assertFalse(playback.isAlive());
    }
}
