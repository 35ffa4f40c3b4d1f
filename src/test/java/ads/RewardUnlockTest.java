package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.example.recycle15.bean.ScanMediaBean;
import com.example.recycle15.popup.RecoverOneTimePopup;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.recycle.screen.MediaDetailActivity;
import app.recycle.screen.RestoreResultActivity;
import mediascan.BaseScanFragment;

@RunWith(RobolectricTestRunner.class)
public class RewardUnlockTest {

    public static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    public static MediaDetailActivity detail() throws Exception {
        ScanMediaBean bean = new ScanMediaBean(File.createTempFile("lost", ".pdf"), "documentMedia");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaDetailActivity.class)
                .putExtra(MediaDetailActivity.EXTRA_DOC_BEAN, bean);
        return Robolectric.buildActivity(MediaDetailActivity.class, intent).setup().get();
    }

    public static RecoverOneTimePopup unlockPopup(MediaDetailActivity detail) {
        detail.binding.btnRecover.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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

        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(RestoreResultActivity.class.getName(), next.getComponent().getClassName());
    }
}
