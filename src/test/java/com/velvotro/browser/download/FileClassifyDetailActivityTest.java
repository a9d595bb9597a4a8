/*
 * Exercises FileClassifyDetailActivity for type "doc" over files registered with
 * MediaStoreStandIn, renaming, moving and deleting entries through each row's long-press menu.
 * Three files go into the download dir. The jpg is added with a third argument of 1 instead of 0,
 * and the list is expected to show only the other two. Each step changes the files on disk first,
 * then waits, advancing the main looper, for the list to reflect the change. The move step also
 * builds ChooseDirActivity and hands its result back by hand.
 */
package com.velvotro.browser.download;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.velvotro.browser.R;
import com.velvotro.browser.bean.BaseFileClass;
import com.velvotro.browser.download.view.AbstractFileListView;
import com.velvotro.browser.folder.FileEntry;
import com.velvotro.browser.manager.SnifferPaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FileClassifyDetailActivityTest {

    /**
     * Runs up to 200 rounds of a 20 ms sleep and 20 ms of main-looper time, about 8 s, then
     * asserts the condition one last time.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Depth-first search that returns the first view of the given type in child order, or null.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Writes "content of <name>" and sets the modified time in epoch milliseconds.
     */
    private static File file(File dir, String name, long modified) throws Exception {
        File f = new File(dir, name);
        Files.write(f.toPath(), ("content of " + name).getBytes());
        f.setLastModified(modified);
        return f;
    }

    /**
     * Calls the long-click listener directly, with row as both position and id, then clicks entry
     * action in the first ListView of the newest dialog. Idling after each step lets the dialog
     * show and the action run.
     */
    private static void chooseFromItemMenu(ListView list, int row, int action) {
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(row, null, list), row, row);
        shadowOf(Looper.getMainLooper()).idle();
        ListView menu = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        menu.performItemClick(menu.getAdapter().getView(action, null, menu), action, action);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String nameAt(ListView list, int row) {
        return ((BaseFileClass) list.getAdapter().getItem(row)).getName();
    }

    @Test
    public void documentsAreListedRenamedMovedAndDeleted() throws Exception {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        File dir = new File(SnifferPaths.getInstance().getDownloadDir());
        // notes.txt has both the later modified time and the earlier name, and row 0 is expected
        // to be notes.txt.
        File notes = file(dir, "notes.txt", 1_600_000_000_000L);
        File report = file(dir, "report.pdf", 1_500_000_000_000L);
        MediaStoreStandIn.add(RuntimeEnvironment.getApplication(), notes, 0);
        MediaStoreStandIn.add(RuntimeEnvironment.getApplication(), report, 0);
        MediaStoreStandIn.add(RuntimeEnvironment.getApplication(), file(dir, "photo.jpg", 1_700_000_000_000L), 1);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileClassifyDetailActivity.class).putExtra("type", "doc");
        FileClassifyDetailActivity activity = Robolectric.buildActivity(FileClassifyDetailActivity.class, intent).setup().get();
        final AbstractFileListView<?> list = find(activity.getWindow().getDecorView(), AbstractFileListView.class);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("notes.txt", nameAt(list, 0));

        // Menu entry 3 is expected to open a dialog with an et_name field for the new name.
        chooseFromItemMenu(list, 0, 3);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_name)).setText("minutes.txt");
        rename.findViewById(R.id.common_btn_middle).performClick();
        final File renamed = new File(dir, "minutes.txt");
        // The rename is on disk right after the button press; the list catches up later.
        assertTrue(renamed.exists());
        assertFalse(notes.exists());
        waitFor(() -> list.getAdapter().getCount() == 2 && "minutes.txt".equals(nameAt(list, 0)));

        // The target folder must exist before ChooseDirActivity lists the external dir.
        File docs = new File(SnifferPaths.getInstance().getExternalDir(), "Docs");
        assertTrue(docs.mkdirs() || docs.isDirectory());
        // Entry 2 on row 1 (report.pdf) is expected to start a folder chooser for a result.
        chooseFromItemMenu(list, 1, 2);
        Intent choose = shadowOf(activity).getNextStartedActivityForResult().intent;
        ChooseDirActivity chooser = Robolectric.buildActivity(ChooseDirActivity.class, choose).setup().get();
        ListView folders = chooser.findViewById(R.id.lv_folders);
        for (int i = 0; i < folders.getAdapter().getCount(); i++) {
            if ("Docs".equals(((FileEntry) folders.getAdapter().getItem(i)).name)) {
                folders.getAdapter().getView(i, null, folders).performClick();
            }
        }
        chooser.findViewById(R.id.btn_confirm).performClick();
        // Robolectric does not deliver results between activities built separately, so the
        // chooser's result code and intent are passed to the list screen by hand.
        shadowOf(activity).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        final File moved = new File(docs, "report.pdf");
        assertTrue(moved.exists());
        assertFalse(report.exists());
        // After the move, row 1 must carry the new path under Docs.
        waitFor(() -> list.getAdapter().getCount() == 2 && moved.getPath().equals(((BaseFileClass) list.getAdapter().getItem(1)).getPath()));

        // Entry 0 followed by the middle button deletes the moved file; the renamed file must
        // remain.
        chooseFromItemMenu(list, 1, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.common_btn_middle).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertFalse(moved.exists());
        assertTrue(renamed.exists());
    }
}
