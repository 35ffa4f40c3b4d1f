/*
 * Opens the home screen with uploads flagged and shows the repairing popup through the repair
 * icon. It then checks that each button does its own job: accelerate shows the no-ad toast and
 * leaves the popup up, while no-thanks dismisses it. After dismissal, an update broadcast must no
 * longer change the popup's size text.
 */
package com.example.recycle15.databinding;

import static app.recycle.screen.HomeAndRepairTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.recycle15.R;
import com.example.recycle15.popup.RepairingPopup;
import com.example.recycle15.tool.Prefs;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.recycle.screen.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class RepairingPopupTest {

    @Test
    public void repairingPopupButtonsActOnTheirOwnIds() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // is_upload is set before the activity is built, so the home screen reads it during setup.
        Prefs.getInstance().putBoolean("is_upload", true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.binding.ivRepair.performClick();
        RepairingPopup popup = find(home, RepairingPopup.class);

        // Every button shares the home screen's 500 ms click guard.
        Thread.sleep(600);
        popup.binding.btnAccelerate.performClick();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(home.getString(R.string.tv_no_ad), toast.getText().toString());
        assertSame(popup, find(home, RepairingPopup.class));

        // Another 600 ms of real time clears the 500 ms guard again before the second button is
        // tapped.
        Thread.sleep(600);
        popup.binding.btnNoThanks.performClick();
        // One second of looper time lets any delayed removal of the popup run before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(find(home, RepairingPopup.class));
        String shown = popup.binding.tvSize.getText().toString();
        // Writes a new size and sends the update broadcast synchronously. An unchanged label shows
        // that the dismissed popup no longer reacts to the broadcast.
        Prefs.getInstance().putFloat("repair_doc_size", 7f);
        LocalBroadcastManager.getInstance(home).sendBroadcastSync(new Intent("BC_UPDATE_REPAIR"));
        assertEquals(shown, popup.binding.tvSize.getText().toString());
    }
}
