/*
 * Exercises bookmarks end to end through BookmarkManager and its screens. It covers adding and
 * renaming in EditBookmarkActivity, opening and deleting from BookmarkActivity, exporting and
 * importing a file through the folder pickers, and the rules for adding, moving and loading. After
 * each change awaitApp posts a marker to the logic thread and then one to the io thread, waiting
 * for each to run while idling the main looper. storedFile ungzips the saved file so tests can
 * search its JSON text. waitFor and awaitApp are public static and are reused by other test
 * classes.
 */
package com.velvotro.browser.bookmark;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.velvotro.browser.R;
import com.velvotro.browser.activity.BrowserActivity;
import com.velvotro.browser.common.ui.CommonBottomBar3;
import com.velvotro.browser.folder.FileEntry;
import com.velvotro.browser.folder.FileItem;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.utils.CompressUtils;
import com.velvotro.browser.utils.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookmarkFlowTest {

    /**
     * Polls every 20 ms for up to 10 seconds, advancing the main looper 20 ms each round so posted
     * UI work runs; the final assert fails the test on timeout instead of returning quietly.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    /** The app is set up on the logic thread, then the io thread takes the writes. */
    public static void awaitApp() throws InterruptedException {
        // A marker only counts down when the thread gets to run it, so waiting on the latch waits
        // for that thread to reach it.
        final CountDownLatch logic = new CountDownLatch(1);
        ThreadManager.postLogic(logic::countDown);
        waitFor(() -> logic.getCount() == 0);
        final CountDownLatch io = new CountDownLatch(1);
        ThreadManager.postIo(io::countDown);
        waitFor(() -> io.getCount() == 0);
    }

    /**
     * Static so that the static helpers can reach it; it is fetched again in every setUp.
     */
    private static BookmarkManager bookmarks;

    @Before
    public void setUp() throws Exception {
        awaitApp();
        bookmarks = BookmarkManager.getInstance();
        // the manager outlives the app of the previous test
        bookmarks.getBookmarkList().clear();
        // Saving the emptied list means every test starts from an empty stored file.
        bookmarks.saveToFile();
    }

    private static String storedFile() {
        // Reads the bookmark file, ungzips it and decodes the bytes with the platform's default
        // charset.
        return new String(CompressUtils.decompressGzip(FileUtils.readFileBytes(new File(bookmarks.getBookmarkFilePath()))));
    }

    /**
     * Opens the edit screen with the given extras, clicks save, checks that the screen finishes,
     * then waits for the manager's threads so the change can be seen.
     */
    private static void save(Intent intent) throws Exception {
        Activity edit = Robolectric.buildActivity(EditBookmarkActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.common_tv_setting).performClick();
        assertTrue(edit.isFinishing());
        awaitApp();
    }

    @Test
    public void addOpenEditAndDeleteThroughTheScreens() throws Exception {
        Intent add = new Intent(RuntimeEnvironment.getApplication(), EditBookmarkActivity.class)
                .putExtra("name", "Example").putExtra("url", "https://example.org/");
        Activity edit = Robolectric.buildActivity(EditBookmarkActivity.class, add).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // a name typed before an option is switched on and off again is the one saved
        ((EditText) edit.findViewById(R.id.et_name)).setText("Mine");
        // Two clicks leave the option off again; the idle that follows lets any view updates they
        // posted run before saving.
        edit.findViewById(R.id.tb_add_logo).performClick();
        edit.findViewById(R.id.tb_add_logo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.common_tv_setting).performClick();
        awaitApp();
        // containsUrl is given only the bare host and still finds the stored https URL with its
        // trailing slash.
        assertEquals("Mine", bookmarks.findBookmark("https://example.org/").title);
        assertTrue(bookmarks.containsUrl("example.org"));
        // The stored JSON escapes slashes, so the URL appears as https:\/\/example.org\/ in the
        // file.
        assertTrue(storedFile().contains("\"url\":\"https:\\/\\/example.org\\/\""));

        // Opens BookmarkActivity with item set to 1; the list is found inside the parent of
        // rl_bookmark.
        Activity screen = Robolectric.buildActivity(BookmarkActivity.class,
                new Intent().putExtra("item", 1)).setup().get();
        View page = (View) screen.findViewById(R.id.rl_bookmark).getParent();
        ListView list = page.findViewById(R.id.list);
        // The adapter fills asynchronously, so the test waits for the single row.
        waitFor(() -> list.getAdapter().getCount() == 1);
        // Clicking the row starts BrowserActivity, with the URL in the goto extra.
        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("https://example.org/", open.getStringExtra("com.velvotro.browser.BrowserActivity.goto"));

        BookmarkItem2 item = bookmarks.findBookmark("https://example.org/");
        // Passing the id edits the existing entry; the size check below shows that no second
        // bookmark was added.
        save(new Intent(screen, EditBookmarkActivity.class).putExtra("id", item.id)
                .putExtra("name", "Renamed").putExtra("url", "https://example.org/"));
        assertEquals("Renamed", bookmarks.findBookmark("https://example.org/").title);
        assertEquals(1, bookmarks.getBookmarkList().size());

        // The long press must report itself handled; delete in the bottom bar then opens a dialog,
        // which the middle button confirms.
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0));
        CommonBottomBar3 bottom = page.findViewById(R.id.bottom_bar);
        bottom.getDeleteBtn().performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.common_btn_middle).performClick();
        awaitApp();
        // Waits for both the file write and the adapter refresh before checking the stored text.
        waitFor(() -> list.getAdapter().getCount() == 0);
        assertFalse(storedFile().contains("example.org"));
    }

    /**
     * Finds the row whose FileEntry has the given name and returns a freshly built view for it
     * from the adapter, so a click on it runs that row's handler.
     */
    private static FileItem rowNamed(Activity screen, String name) throws InterruptedException {
        Thread.sleep(650); // a row ignores a second click within 600 ms
        ListView files = screen.findViewById(R.id.lv_folders);
        for (int i = 0; i < files.getAdapter().getCount(); i++) {
            if (name.equals(((FileEntry) files.getAdapter().getItem(i)).name)) {
                return (FileItem) files.getAdapter().getView(i, null, files);
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void exportedFileImportsBack() throws Exception {
        bookmarks.addBookmark("Kept", "https://kept.example/");
        awaitApp();
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir("");
        File folder = new File(dir, "Backups");
        // Fails if Backups already exists, because mkdirs then returns false.
        assertTrue(folder.mkdirs());
        Activity export = Robolectric.buildActivity(BookmarkExportActivity.class).setup().get();
        // Clicking the folder row enters it; btn_confirm then exports into it.
        rowNamed(export, "Backups").performClick();
        export.findViewById(R.id.btn_confirm).performClick();
        // Export must leave exactly one VC_bookmark_*.json file in the chosen folder.
        File[] out = folder.listFiles((d, name) -> name.startsWith("VC_bookmark_") && name.endsWith(".json"));
        assertEquals(1, out.length);

        bookmarks.deleteBookmark("https://kept.example/");
        awaitApp();
        assertFalse(bookmarks.containsUrl("https://kept.example/"));

        Activity importer = Robolectric.buildActivity(BookmarkImportActivity.class).setup().get();
        rowNamed(importer, "Backups").performClick();
        // back first climbs to the root folder, then leaves
        importer.onBackPressed();
        assertFalse(importer.isFinishing());
        // The screen is still open at the root after one back, so Backups is entered again.
        rowNamed(importer, "Backups").performClick();
        // Clicking the exported file asks for confirmation; the dialog's middle button loads the
        // file.
        rowNamed(importer, out[0].getName()).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.common_btn_middle).performClick();
        assertTrue(bookmarks.containsUrl("https://kept.example/"));
        // The import sets loaded and rewrites the stored file with the restored entry.
        assertTrue(bookmarks.loaded);
        assertTrue(storedFile().contains("kept.example"));
    }

    @Test
    public void addRules() throws Exception {
        bookmarks.addBookmark("One", "http://one.example");
        awaitApp();
        // the same page under another scheme or with a trailing slash is not added twice
        bookmarks.addBookmark("Again", "https://one.example/");
        awaitApp();
        assertEquals(1, bookmarks.getBookmarkList().size());

        // while the last sync failed, adds wait in the pending list
        ConfigManager.getInstance().setSyncResult("false");
        bookmarks.addBookmark("Later", "https://later.example/");
        awaitApp();
        // The add went to the pending list, not the main list.
        assertFalse(bookmarks.containsUrl("https://later.example/"));
        // Resetting the sync result lets later adds go straight into the list.
        ConfigManager.getInstance().setSyncResult("true");

        bookmarks.addBookmark("Two", "https://two.example/");
        awaitApp();
        // New entries go to the front, so Two sits at index 0 before the move.
        assertEquals("Two", bookmarks.getBookmarkList().get(0).title);
        // Moving index 0 to 1 swaps the two entries, and the stored file shows the new order as
        // well.
        bookmarks.moveBookmark(0, 1);
        assertEquals("One", bookmarks.getBookmarkList().get(0).title);
        assertTrue(storedFile().indexOf("one.example") < storedFile().indexOf("two.example"));

        // a file that is no bookmark file is refused and leaves the list as it was
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.json");
        // The file is gzipped like a real bookmark file, so it is the JSON content, not the
        // container, that gets refused.
        FileUtils.writeFileBytes(junk, CompressUtils.compressGzip("{\"other\":1}".getBytes()));
        assertFalse(bookmarks.loadFile(junk));
        // The two are One and Two; Later is still in the pending list.
        assertEquals(2, bookmarks.getBookmarkList().size());
    }
}
