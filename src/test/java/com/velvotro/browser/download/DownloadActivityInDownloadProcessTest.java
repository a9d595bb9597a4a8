/*
 * Robolectric tests of DownloadActivity's download list against the real download database. The
 * first test seeds a finished row and its file, deletes the row through the long-press menu and
 * the confirm dialog, and checks that both the file and the row are gone. The second sets the
 * Wi-Fi connection type through PageDownloadInDownloadProcessTest.network, taps the downloader
 * entry, and waits for a finished row whose file matches a local copy of the package. Database
 * reads and writes go through onDbWorker on WorkerExecutor queue 1. UI steps advance the paused
 * main looper in small increments until the list shows the expected count.
 */
package com.velvotro.browser.download;

import android.app.Dialog;
import android.content.ContentValues;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.download_refactor.DownloadItemInfo;
import com.velvotro.browser.download_refactor.database.DownloadDatabase;
import com.velvotro.browser.download_refactor.filename.DownloadPaths;
import com.velvotro.browser.download_refactor.filename.WorkerExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityInDownloadProcessTest {

    /**
     * Runs job on WorkerExecutor queue 1 and blocks the test thread until its result is ready. An
     * exception thrown by job comes back from FutureTask.get wrapped in ExecutionException.
     */
    private static <T> T onDbWorker(Callable<T> job) throws Exception {
        FutureTask<T> task = new FutureTask<>(job);
        WorkerExecutor.post(1, task);
        return task.get();
    }

    private static void settle(ListView list, int count) throws Exception {
        // Polls up to 200 times, each time sleeping 20 ms for background threads and advancing the
        // main looper 20 ms, so it waits about 8 s at most. It stops early once an adapter exists
        // and reports count rows, and the final assert fails if time runs out first.
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getCount() != count); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(count, list.getAdapter().getCount());
    }

    @Test
    public void listsFinishedDownloadAndDeletesItWithItsFile() throws Exception {
        // The file is written under the download base dir so the row's file column points at a
        // real file whose deletion can be checked at the end.
        final File file = new File(DownloadPaths.getBaseDir(""), "listed.txt");
        Files.write(file.toPath(), "hello".getBytes());
        final ContentValues values = new ContentValues();
        values.put("uri", "http://127.0.0.1/listed.txt");
        values.put("file", file.getPath());
        values.put("mimetype", "text/plain");
        values.put("status", 200);
        // MediaStoreStandIn is installed for the MediaStore authority and given the file, so
        // media-store lookups on that path find an entry.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, android.provider.MediaStore.AUTHORITY);
        MediaStoreStandIn.add(RuntimeEnvironment.getApplication(), file, 0);
        long id = onDbWorker(() -> DownloadDatabase.getInstance().insertDownload(values));
        assertTrue(id > 0);

        ActivityController<DownloadActivity> controller = Robolectric.buildActivity(DownloadActivity.class).setup();
        DownloadActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.lv_downloading);
        settle(list, 1);
        // Builds row 0's view and long-presses it; idling then lets the item menu dialog show.
        list.getAdapter().getView(0, null, list).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();

        ListView menu = findList(ShadowDialog.getLatestDialog());
        // Picks entry 0 of the first ListView in that dialog, which the test expects to lead to a
        // confirm dialog.
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        Dialog confirm = ShadowDialog.getLatestDialog();
        // Clicks tv_content and then the middle button; after this the test expects both the row
        // and the file to be gone.
        confirm.findViewById(R.id.tv_content).performClick();
        confirm.findViewById(R.id.common_btn_middle).performClick();
        settle(list, 0);

        controller.destroy();
        assertFalse(file.exists());
        // Every remaining row must have an id other than the inserted one; an empty result also
        // passes.
        ArrayList<DownloadItemInfo> rows = onDbWorker(() -> DownloadDatabase.getInstance().queryAllDownloads());
        for (DownloadItemInfo row : rows) {
            assertTrue(row.mId != id);
        }
    }

    @Test
    public void theDownloaderEntryDownloadsTheAppsClientPackageFromItsServer() throws Exception {
        PageDownloadInDownloadProcessTest.network(android.net.ConnectivityManager.TYPE_WIFI);
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        activity.findViewById(R.id.imageview_open_goDownloader).performClick();
        String url = "http://apps.example/apk/client.apk";
        DownloadItemInfo done = null;
        // Polls for up to 15 s, about every 100 ms, for a row with this url in status 8, reading
        // all rows on the worker each round.
        for (long end = System.currentTimeMillis() + 15000; done == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (DownloadItemInfo row : onDbWorker(() -> DownloadDatabase.getInstance().queryAllDownloads())) {
                if (url.equals(row.mUrl) && row.mStatus == 8) {
                    done = row;
                }
            }
        }
        // The downloaded bytes must equal, byte for byte, the copy kept under
        // stubs/example/server.
        assertArrayEquals(Files.readAllBytes(new File("stubs/example/server/client.apk").toPath()),
                Files.readAllBytes(new File(done.mFilePath).toPath()));
        // the finished row shows the package's size
        ListView list = activity.findViewById(R.id.lv_downloading);
        settle(list, 1);
        // The size column is expected to render as 86.00B for this package.
        assertEquals("86.00B", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_file_size)).getText().toString());
    }

    /**
     * Searches the dialog's decor view for its first ListView.
     */
    private static ListView findList(Dialog dialog) {
        return findList(dialog.getWindow().getDecorView());
    }

    /**
     * Depth-first search that returns the first ListView in child order, or null if there is none.
     */
    private static ListView findList(android.view.View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ListView l = findList(g.getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }
}
