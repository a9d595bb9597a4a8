/*
 * Runs a real download against a local HTTP server to check that, after the
 * download-folder-changed broadcast, the next file is saved in the new folder. The test sends the
 * broadcast and starts the download through DownloadStarter. It drives the started DownloadService
 * by hand and confirms the DownloadDialog that the service opens. It then polls the download
 * database until the row for the URL reaches status 8, and compares that file's folder and bytes.
 */
package com.velvotro.browser.downloadfolder;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.velvotro.browser.R;
import com.velvotro.browser.download.DownloadService;
import com.velvotro.browser.download.DownloadStarter;
import com.velvotro.browser.download.PageDownloadInDownloadProcessTest;
import com.velvotro.browser.download_refactor.DownloadItemInfo;
import com.velvotro.browser.download_refactor.database.DownloadDatabase;
import com.velvotro.browser.download_refactor.dialog.DownloadDialog;
import com.velvotro.browser.download_refactor.filename.WorkerExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadFolderInDownloadProcessTest {

    /**
     * Polls for up to 20 s of real time and returns the first row with this URL and status 8, or
     * null on timeout.
     */
    private static DownloadItemInfo finishedRow(String url) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            // Each round runs 50 ms of main-looper time and sleeps 50 ms of real time, so that
            // main-thread and background work can both advance.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            final ArrayList<DownloadItemInfo> rows = new ArrayList<>();
            final CountDownLatch read = new CountDownLatch(1);
            // The query runs as a task on WorkerExecutor 1, and the latch blocks until that task
            // has filled the list.
            WorkerExecutor.post(1, () -> { rows.addAll(DownloadDatabase.getInstance().queryAllDownloads()); read.countDown(); });
            read.await();
            for (DownloadItemInfo row : rows) {
                if (url.equals(row.mUrl) && row.mStatus == 8) return row;
            }
        }
        return null;
    }

    @Test
    public void nextDownloadAfterAFolderChangeIsSavedInTheNewFolder() throws Exception {
        final byte[] body = "saved in the chosen folder".getBytes();
        // A Wi-Fi network is set up first through a helper from another test.
        PageDownloadInDownloadProcessTest.network(android.net.ConnectivityManager.TYPE_WIFI);
        // Port 0 lets the system pick a free port, which is read back later through
        // getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            ex.getResponseHeaders().add("Content-Type", "text/plain");
            // The declared length equals the body size, which is also the size passed to
            // startDownload.
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            File chosen = new File(app.getExternalFilesDir(null), "Movies");
            // what SelectDownloadDir sends from the main process when a folder is confirmed
            app.sendBroadcast(new Intent("com.velvotro.browser.ACTION_DOWNLOAD_FOLDER_CHANGED")
                    .putExtra("key_down_root", chosen.getPath() + File.separator));
            // Idling the main looper lets the broadcast be handled before the download starts.
            shadowOf(Looper.getMainLooper()).idle();

            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/note.txt";
            DownloadStarter.startDownload("http://127.0.0.1/page", url, null, "TestAgent", null, "text/plain", body.length);
            // startDownload only records a service start, so the test builds DownloadService from
            // that intent and calls startCommand itself.
            Robolectric.buildService(DownloadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
            shadowOf(Looper.getMainLooper()).idle();
            // The service asks for confirmation by starting DownloadDialog; its OK button lets the
            // download go ahead.
            Intent confirm = shadowOf(app).getNextStartedActivity();
            assertEquals(DownloadDialog.class.getName(), confirm.getComponent().getClassName());
            Robolectric.buildActivity(DownloadDialog.class, confirm).setup().get().findViewById(R.id.btn_ok).performClick();

            DownloadItemInfo row = finishedRow(url);
            assertNotNull(row);
            // The broadcast path ends with a separator, but getParent has none, so the comparison
            // uses chosen.getPath().
            assertEquals(chosen.getPath(), new File(row.mFilePath).getParent());
            assertEquals(new String(body), new String(Files.readAllBytes(new File(row.mFilePath).toPath())));
        } finally {
            // Stopping with a delay of 0 releases the port even when an assertion above fails.
            server.stop(0);
        }
    }
}
