/*
 * Runs the media scan screen against real files in Robolectric's external storage. Before each
 * test, ten files are written at the root and in nested folders. Each scan type must therefore
 * pick its own extensions, regardless of case and at any depth, and ignore the rest. Helpers open
 * the scan screen through its start method, wait for the progress dialog to close, and read the
 * fragment's adapter and grid. The tests follow taps into preview, restore, detail, video playback
 * and document viewing, and one test holds the scan open to check that back is refused while it
 * runs.
 */
package mediascan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.recycle15.R;
import com.example.recycle15.bean.ScanMediaBean;
import com.example.recycle15.popup.PhotoPreviewPopup;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ads.RewardUnlockTest;
import app.recycle.screen.MediaDetailActivity;
import app.recycle.screen.ScanMediaActivity;
import app.recycle.screen.VideoPlayActivity;
import util.MediaScanner;

@RunWith(RobolectricTestRunner.class)
public class MediaScanTest {

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void placeFiles() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // File sizes follow the index: name i gets 100 × (i + 1) bytes, so c.heic at index 2 is
        // 300 bytes.
        String[] names = {"a.jpg", "DCIM/b.PNG", "DCIM/x/c.heic", "d.mp4", "DCIM/x/e.mkv",
                "f.pdf", "Download/g.docx", "Download/h.txt", "i.zip", "j"};
        for (int i = 0; i < names.length; i++) {
            File file = new File(root, names[i]);
            // mkdirs creates DCIM, DCIM/x and Download as needed; files at the root already have
            // their parent.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[100 * (i + 1)]);
            }
        }
    }

    @After
    public void close() {
        // Every controller built during a test is taken through pause, stop and destroy, so its
        // activities do not keep running into the next test.
        for (ActivityController<?> controller : controllers) controller.pause().stop().destroy();
    }

    private ScanMediaActivity open(String type) {
        // The screen is opened the way a real caller would, through ScanMediaActivity.start, and
        // the intent it produces is captured, so the extras match what the app sends.
        Activity caller = Robolectric.setupActivity(Activity.class);
        ScanMediaActivity.start(caller, type, false);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ActivityController<ScanMediaActivity> controller =
                Robolectric.buildActivity(ScanMediaActivity.class, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    private void waitForScan(ScanMediaActivity activity) throws InterruptedException {
        // Polls for up to 500 rounds of 10 ms, about five seconds of real time. Each round idles
        // the main looper so that results posted back from the scan are handled.
        for (int i = 0; i < 500 && activity.progressDialog.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the dialog is still showing after the polling limit.
        assertFalse(activity.progressDialog.isShowing());
    }

    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(android.R.id.message)).getText().toString();
    }

    private static BaseScanFragment fragment(ScanMediaActivity activity) {
        return (BaseScanFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.flScanContainer);
    }

    private static List<String> names(BaseScanFragment fragment) {
        List<String> names = new ArrayList<>();
        for (ScanMediaBean bean : fragment.mediaAdapter.getData()) names.add(bean.getMediaName());
        // Sorting makes the assertions independent of the order the scan found the files in.
        Collections.sort(names);
        return names;
    }

    private static View item(BaseScanFragment fragment, String name) {
        RecyclerView rv = fragment.getView().findViewById(R.id.rvMedia);
        // The recycler is measured and laid out by hand at 1080 by 4000. Without a layout pass,
        // findViewHolderForAdapterPosition has no holders and returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        int position = 0;
        while (!fragment.mediaAdapter.getData().get(position).getMediaName().equals(name)) position++;
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int spans(BaseScanFragment fragment) {
        RecyclerView rv = fragment.getView().findViewById(R.id.rvMedia);
        return ((GridLayoutManager) rv.getLayoutManager()).getSpanCount();
    }

    @Test
    public void photoScanListsPhotosThenPreviewsAndOpensDetail() throws Exception {
        ScanMediaActivity activity = open("photoMedia");
        waitForScan(activity);
        BaseScanFragment fragment = fragment(activity);
        assertEquals(List.of("a.jpg", "b.PNG", "c.heic"), names(fragment));
        // Photos use a four-column grid, while the document test expects one column.
        assertEquals(4, spans(fragment));
        // The count label holds the number followed by a space.
        assertEquals("3 ", activity.scanCountView.getText().toString());
        assertEquals("Scan complete", toastText());

        item(fragment, "a.jpg").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The preview is added as the last child of the content view, so the topmost child is
        // read.
        View top = content.getChildAt(content.getChildCount() - 1);
        assertTrue(top instanceof PhotoPreviewPopup);
        assertEquals("a.jpg", ((PhotoPreviewPopup) top).scanMedia.getMediaName());
        top.findViewById(R.id.ivBack).performClick();
        Thread.sleep(600); // the list's tap guard runs on wall-clock time
        item(fragment, "b.PNG").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Posting the unlimited-recovery change lets the tap on b.PNG go on to a restore. Only
        // b.PNG is expected among the started intents, since a.jpg was only previewed.
        LiveEventBus.get("unlimited_recover_change", Boolean.class).post(true);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> restored = new ArrayList<>();
        // Drains all started intents and keeps the ScanfileBean name carried by each one.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            restored.add(((ScanMediaBean) next.getSerializableExtra("ScanfileBean")).getMediaName());
        }
        assertEquals(List.of("b.PNG"), restored);

        // Tapping the item's recovery label opens the detail screen instead of the preview.
        item(fragment, "c.heic").findViewById(R.id.tvRecovery).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaDetailActivity.class.getName(), detail.getComponent().getClassName());
        ActivityController<MediaDetailActivity> controller =
                Robolectric.buildActivity(MediaDetailActivity.class, detail).setup();
        controllers.add(controller);
        MediaDetailActivity page = controller.get();
        File c = new File(Environment.getExternalStorageDirectory(), "DCIM/x/c.heic");
        assertEquals("c.heic", page.binding.tvFileName.getText().toString());
        // The expected date is computed from the file's own lastModified, so the check does not
        // depend on when the file was written.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(c.lastModified())),
                page.binding.tvFileDate.getText().toString());
        assertEquals("heic", page.binding.tvFileExtension.getText().toString());
        // By the size rule above, c.heic is 300 bytes, shown as 300 B.
        assertEquals("300 B", page.binding.tvFileSize.getText().toString());
        assertEquals("Watch an ad to recover this picture",
                RewardUnlockTest.unlockPopup(page).binding.tvWatchAdTip.getText().toString());
    }

    @Test
    public void videoScanListsVideosAndPlaysOne() throws Exception {
        ScanMediaActivity activity = open("videoMedia");
        waitForScan(activity);
        BaseScanFragment fragment = fragment(activity);
        assertEquals(List.of("d.mp4", "e.mkv"), names(fragment));
        assertEquals("2 ", activity.scanCountView.getText().toString());

        item(fragment, "d.mp4").performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // The extra carries the absolute path of the file under external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "d.mp4").getAbsolutePath(),
                play.getStringExtra(VideoPlayActivity.EXTRA_VIDEO_PATH));
    }

    @Test
    public void documentScanListsDocumentsInOneColumnAndViewsOne() throws Exception {
        ScanMediaActivity activity = open("documentMedia");
        waitForScan(activity);
        BaseScanFragment fragment = fragment(activity);
        assertEquals(List.of("f.pdf", "g.docx", "h.txt"), names(fragment));
        assertEquals(1, spans(fragment));

        item(fragment, "f.pdf").performClick();
        // The document viewer is started outside the activity's own queue, so the intent is read
        // from the application's shadow.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The data URI uses the app's file provider authority rather than a plain file path.
        assertEquals("com.example.recycle15.fileprovider", view.getData().getAuthority());
    }

    @Test
    public void backIsRefusedWhileScanning() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        // This listener blocks in onMediaFound for up to five seconds, which keeps the scan
        // unfinished until the latch is released.
        MediaScanner.ScanListener hold = new MediaScanner.ScanListener() {
            @Override
            public void onMediaFound(ScanMediaBean media) {
                try {
                    release.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
            }

            @Override
            public void onProgress(int count) {
            }

            @Override
            public void onFinished(int count) {
            }
        };
        // Registered before the screen opens, so it is in place when the scan starts, and removed
        // in finally because the MediaScanner instance is shared.
        MediaScanner.getInstance().register(hold);
        try {
            ScanMediaActivity activity = open("photoMedia");
            activity.binding.ivBack.performClick();
            assertEquals("Scanning, please wait", toastText());
            assertFalse(activity.isFinishing());
            // Releasing the latch lets the scan finish; after that, back is accepted and the
            // activity finishes.
            release.countDown();
            waitForScan(activity);
            activity.binding.ivBack.performClick();
            assertTrue(activity.isFinishing());
        } finally {
            MediaScanner.getInstance().removeListener(hold);
        }
    }
}
