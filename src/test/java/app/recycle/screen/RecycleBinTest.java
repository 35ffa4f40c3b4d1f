/*
 * Robolectric tests of the recycle bin. Files restored through RestoreResultActivity become
 * database records, which are listed newest first, previewed in MediaPreDialog, and recovered or
 * deleted one at a time or all at once; the first page holds 20 rows. Database calls run on a
 * helper thread through bg, and screen changes are awaited with waitFor, which idles the main
 * looper between polls. Each test starts from a closed database singleton, so no test reads
 * another's records.
 */
package app.recycle.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.recycle15.R;
import com.example.recycle15.adapter.MediaListAdapter;
import com.example.recycle15.bean.ScanMediaBean;
import com.example.recycle15.popup.RecoverSuccessPopup;
import com.example.recycle15.popup.dialog.MediaPreDialog;
import com.game.recycle.room.MediaRestoreDatabase;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import entity.RecycleItem;

@RunWith(RobolectricTestRunner.class)
public class RecycleBinTest {

    @Before
    public void freshDatabase() {
        // Closing and clearing the shared instance makes the next getInstance open a new one for
        // this test's application instead of reusing the last test's.
        if (MediaRestoreDatabase.instance != null) MediaRestoreDatabase.instance.close();
        MediaRestoreDatabase.instance = null;
    }

    static <T> T bg(Callable<T> call) throws Exception {
        // Blocks on a new single-thread executor so database work runs off the test thread, which
        // is the main looper thread; an exception in call is rethrown wrapped by get.
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    static List<RecycleItem> records() throws Exception {
        // Reads straight from the database, not the adapter, to check what was actually stored.
        return bg(() -> MediaRestoreDatabase.getInstance(RuntimeEnvironment.getApplication())
                .recycleItemDao().getPage(100, 0));
    }

    static void waitFor(BooleanSupplier done) throws Exception {
        // Up to 500 rounds of 10 ms, about 5 s, idling the main looper each round so posted UI
        // updates and callbacks can run.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(done.getAsBoolean());
    }

    static File file(String name, long modified) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // The file's content is its own name, so a copied file can be checked by reading it back.
        Files.write(f.toPath(), name.getBytes());
        // The given modification time gives each test file a known age.
        f.setLastModified(modified);
        return f;
    }

    /** Restores two files through the result screen and opens the bin from its button. */
    static RecycleBinActivity restoreTwoAndOpenBin(File a, File b) throws Exception {
        RestoreResultActivity result = null;
        // One result screen per file; setting each one up records a restore, and the last one is
        // kept for its bin button.
        for (File f : new File[]{a, b}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), RestoreResultActivity.class)
                    .putExtra(RestoreResultActivity.EXTRA_MEDIA_BEAN, new ScanMediaBean(f, "documentMedia"));
            result = Robolectric.buildActivity(RestoreResultActivity.class, intent).setup().get();
        }
        // Restores are written in the background, so wait until both records exist before opening
        // the bin.
        waitFor(() -> {
            try { return records().size() == 2; } catch (Exception e) { return false; }
        });
        result.binding.tvViewRecycleBin.performClick();
        Intent next = shadowOf(result).getNextStartedActivity();
        RecycleBinActivity bin = Robolectric.buildActivity(RecycleBinActivity.class, next).setup().get();
        // The bin loads its list asynchronously as well.
        waitFor(() -> bin.adapter.getData().size() == 2);
        return bin;
    }

    /**
     * Writes a record straight to the database without the restore screen, so a test can choose
     * paths and delete time freely.
     */
    static void insert(String name, String original, String protect, long time) throws Exception {
        RecycleItem item = new RecycleItem();
        item.setFileName(name);
        item.setOriginalPath(original);
        item.setProtectPath(protect);
        item.setDeleteTime(time);
        bg(() -> MediaRestoreDatabase.getInstance(RuntimeEnvironment.getApplication()).recycleItemDao().insert(item));
    }

    static MediaPreDialog tap(RecycleBinActivity bin, int position) throws Exception {
        RecyclerView rv = bin.binding.rvRecycleBin;
        // The holder exists only after the list lays out and binds that row.
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The preview is a dialog fragment found by its tag; null if the tap did not open it.
        return (MediaPreDialog) bin.getSupportFragmentManager().findFragmentByTag("MediaPreDialog");
    }

    /**
     * Same depth-first walk as find, but it only answers whether a match exists.
     */
    static boolean has(View view, Class<?> type) {
        if (type.isInstance(view)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (has(((ViewGroup) view).getChildAt(i), type)) return true;
            }
        }
        return false;
    }

    @Test
    public void restoredFilesAreListedNewestFirstAndCanBeRecoveredAndDeleted() throws Exception {
        File older = file("older.txt", 1_600_000_000_000L);
        File newer = file("newer.txt", 1_700_000_000_000L);
        RecycleBinActivity bin = restoreTwoAndOpenBin(older, newer);
        // Newest first: newer.txt, restored second and modified later, heads the list.
        assertEquals("newer.txt", bin.adapter.getItem(0).getFileName());
        assertEquals("older.txt", bin.adapter.getItem(1).getFileName());

        MediaPreDialog preview = tap(bin, 0);
        // The preview shows the original path and the size formatted the same way as the list
        // adapter.
        assertEquals(newer.getPath(), preview.binding.fileOringalPath.getText().toString());
        assertEquals(MediaListAdapter.formatSize(newer.length()), preview.binding.fileSize.getText().toString());
        preview.binding.ivItemRecover.performClick();
        // Recovering removes the row and shows the success popup, while the file itself stays on
        // disk.
        waitFor(() -> bin.adapter.getData().size() == 1 && has(bin.findViewById(android.R.id.content), RecoverSuccessPopup.class));
        assertEquals("older.txt", bin.adapter.getItem(0).getFileName());
        assertEquals(1, records().size());
        assertTrue(newer.exists());

        // Deleting the last row removes its record and the file on disk, and shows the empty
        // layout.
        tap(bin, 0).binding.ivItemDelete.performClick();
        waitFor(() -> bin.binding.layoutEmpty.getVisibility() == View.VISIBLE);
        assertTrue(bin.adapter.getData().isEmpty());
        assertTrue(records().isEmpty());
        assertFalse(older.exists());
    }

    @Test
    public void recoverCopiesFromTheProtectPathWhenTheOriginalIsMissing() throws Exception {
        File kept = file("kept.txt", 1000L);
        // The original path lies under a folder that does not exist, so recovery has to copy from
        // the protect path.
        File original = new File(kept.getParentFile(), "gone/kept.txt");
        insert("kept.txt", original.getPath(), kept.getPath(), 1000L);
        RecycleBinActivity bin = Robolectric.buildActivity(RecycleBinActivity.class).setup().get();
        waitFor(() -> bin.adapter.getData().size() == 1);
        tap(bin, 0).binding.ivItemRecover.performClick();
        waitFor(() -> bin.binding.layoutEmpty.getVisibility() == View.VISIBLE);
        // The original path now holds the protect copy's content, which is its name.
        assertEquals("kept.txt", new String(Files.readAllBytes(original.toPath())));
        assertTrue(records().isEmpty());
    }

    @Test
    public void deleteAllThroughTheTrashIconEmptiesListAndDatabase() throws Exception {
        RecycleBinActivity bin = restoreTwoAndOpenBin(file("a.txt", 1000L), file("b.txt", 2000L));
        // The trash icon opens a menu whose tvText item leads to a confirm dialog.
        bin.binding.ivRecycleBin.performClick();
        bin.findViewById(R.id.tvText).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        // The list empties at once, while the database clear is awaited below.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(bin.adapter.getData().isEmpty());
        assertEquals(View.VISIBLE, bin.binding.layoutEmpty.getVisibility());
        waitFor(() -> {
            try { return records().isEmpty(); } catch (Exception e) { return false; }
        });
    }

    @Test
    public void emptyBinShowsTheEmptyState() throws Exception {
        RecycleBinActivity bin = Robolectric.buildActivity(RecycleBinActivity.class).setup().get();
        waitFor(() -> bin.binding.layoutEmpty.getVisibility() == View.VISIBLE);
        // An empty bin hides the list.
        assertEquals(View.GONE, bin.binding.rvRecycleBin.getVisibility());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // 25 records with delete times 0 to 24, so f24 is the newest.
        for (int i = 0; i < 25; i++) insert("f" + i, "/f" + i, "/f" + i, i);
        RecycleBinActivity bin = Robolectric.buildActivity(RecycleBinActivity.class).setup().get();
        // The first page holds 20 rows.
        waitFor(() -> bin.adapter.getData().size() == 20);
        // A short wait and idle show that no further page loads without scrolling.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(20, bin.adapter.getData().size());
        // Reaching the last loaded row loads the remaining 5.
        bin.binding.rvRecycleBin.scrollToPosition(19);
        waitFor(() -> bin.adapter.getData().size() == 25);
        // Sorted by delete time descending across both pages.
        assertEquals("f24", bin.adapter.getItem(0).getFileName());
        assertEquals("f0", bin.adapter.getItem(24).getFileName());
    }
}
