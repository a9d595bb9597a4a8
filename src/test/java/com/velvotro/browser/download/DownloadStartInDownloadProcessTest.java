/*
 * Robolectric tests that start downloads through DownloadStarter and DownloadService, against a
 * local HttpServer started before each test. The server answers paths containing "broken" with
 * 404. It holds unranged requests for "slow" paths after 8 KiB until goOn is released. Otherwise
 * it sends the 64 KiB body whole (200) or from the Range start (206), logging each Range header.
 * The tests cover a confirm dialog that renames the file, a failing request, and a pause through
 * DownloadManager2 followed by a ranged resume. Each test waits on database rows read on
 * WorkerExecutor queue 1.
 */
package com.velvotro.browser.download;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;
import com.velvotro.browser.R;
import com.velvotro.browser.download_refactor.dialog.DownloadDialog;
import com.velvotro.browser.download_refactor.DownloadItemInfo;
import com.velvotro.browser.download_refactor.DownloadListeners;
import com.velvotro.browser.download_refactor.DownloadManager2;
import com.velvotro.browser.download_refactor.database.DownloadDatabase;
import com.velvotro.browser.download_refactor.filename.WorkerExecutor;

import org.junit.After;
import org.junit.Before;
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
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadStartInDownloadProcessTest {
    private HttpServer server;
    private final byte[] body = new byte[64 * 1024];
    private final List<String> ranges = new CopyOnWriteArrayList<>();
    private final CountDownLatch halfSent = new CountDownLatch(1);
    private final CountDownLatch goOn = new CountDownLatch(1);

    @Before
    public void startServer() throws Exception {
        // Sets the Wi-Fi connection type through the other test class's helper before any download
        // starts.
        PageDownloadInDownloadProcessTest.network(android.net.ConnectivityManager.TYPE_WIFI);
        // Byte i is (i*31+7) cut to a byte, so every offset has a known, varying value.
        for (int i = 0; i < body.length; i++) body[i] = (byte) (i * 31 + 7);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/", ex -> {
            String range = ex.getRequestHeaders().getFirst("Range");
            ranges.add(String.valueOf(range));
            if (ex.getRequestURI().getPath().contains("broken")) {
                // Length -1 sends the 404 with no body.
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            ex.getResponseHeaders().add("Content-Type", "application/octet-stream");
            ex.getResponseHeaders().add("ETag", "\"v1\"");
            // The hold applies only to an unranged request for a slow path; a resumed request
            // falls through to the ranged branch below.
            if (range == null && ex.getRequestURI().getPath().contains("slow")) {
                ex.sendResponseHeaders(200, body.length);
                OutputStream out = ex.getResponseBody();
                try {
                    out.write(body, 0, 8192);
                    out.flush();
                    halfSent.countDown();
                    // Waits at most 10 s; if goOn is never released, the rest of the body is still
                    // sent afterwards.
                    goOn.await(10, TimeUnit.SECONDS);
                    for (int off = 8192; off < body.length; off += 1024) {
                        out.write(body, off, Math.min(1024, body.length - off));
                        out.flush();
                        Thread.sleep(20);
                    }
                    out.close();
                } catch (Exception e) {
                    ex.close();
                }
                return;
            }
            int start = 0;
            if (range != null) {
                // For "bytes=20480-" this gives start 20480, Content-Range "bytes
                // 20480-65535/65536" and a length of 45056.
                start = Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
                ex.getResponseHeaders().add("Content-Range", "bytes " + start + "-" + (body.length - 1) + "/" + body.length);
                ex.sendResponseHeaders(206, body.length - start);
            } else {
                ex.sendResponseHeaders(200, body.length);
            }
            try (OutputStream out = ex.getResponseBody()) {
                for (int off = start; off < body.length; off += 1024) {
                    // Math.min keeps the last chunk inside the array when start is not a multiple
                    // of 1024.
                    out.write(body, off, Math.min(1024, body.length - off));
                    out.flush();
                    // Only ranged replies are slowed, by 20 ms per KiB.
                    if (range != null) Thread.sleep(20);
                }
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/files/" + name;
    }

    /**
     * Starts the download through the confirm entry with size 0 and false. It checks that the next
     * started service is DownloadService and runs it by hand, because Robolectric records started
     * services but does not run them.
     */
    private static void startAsApp(String url, String disposition, String mime) {
        DownloadStarter.startDownloadWithConfirm("http://127.0.0.1/page", url, null, "TestAgent", disposition, mime, 0, false);
        Application app = RuntimeEnvironment.getApplication();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
    }

    private static DownloadItemInfo waitForRow(String url, int status) throws Exception {
        // Polls for up to 15 s. Each round idles the main looper 50 ms, sleeps 50 ms, and reads
        // all rows on WorkerExecutor queue 1, waiting on a latch until that job finishes.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            final ArrayList<DownloadItemInfo> rows = new ArrayList<>();
            final java.util.concurrent.CountDownLatch latch = new java.util.concurrent.CountDownLatch(1);
            WorkerExecutor.post(1, () -> { rows.addAll(DownloadDatabase.getInstance().queryAllDownloads()); latch.countDown(); });
            latch.await();
            for (DownloadItemInfo row : rows) {
                if (url.equals(row.mUrl) && row.mStatus == status) return row;
            }
        }
        throw new AssertionError("no row for " + url + " in status " + status);
    }

    @Test
    public void confirmedDownloadWritesServerBytesUnderChosenNameAndEndsInSuccess() throws Exception {
        String url = url("data.bin");
        // Unlike startAsApp, this goes through startDownload, which the test expects to open
        // DownloadDialog with the name taken from the Content-Disposition header.
        DownloadStarter.startDownload("http://127.0.0.1/page", url, null, "TestAgent",
                "attachment; filename=\"report.bin\"", "application/octet-stream", body.length);
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(DownloadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent confirm = shadowOf(app).getNextStartedActivity();
        assertEquals(DownloadDialog.class.getName(), confirm.getComponent().getClassName());
        assertEquals("report.bin", confirm.getStringExtra("filename"));
        DownloadDialog dialog = Robolectric.buildActivity(DownloadDialog.class, confirm).setup().get();
        ((EditText) dialog.findViewById(R.id.et_name)).setText("my report");
        dialog.findViewById(R.id.btn_ok).performClick();

        DownloadItemInfo row = waitForRow(url, 8);
        // The typed "my report" has no extension, yet the saved name must be "my report.bin", so
        // the .bin from report.bin is kept.
        assertEquals("my report.bin", new File(row.mFilePath).getName());
        assertArrayEquals(body, Files.readAllBytes(new File(row.mFilePath).toPath()));
        // mCurrentBytes must equal the full 65536 bytes.
        assertEquals(body.length, row.mCurrentBytes);
    }

    @Test
    public void serverErrorEndsInFailedStatus() throws Exception {
        String url = url("broken.bin");
        startAsApp(url, null, "application/octet-stream");
        // The 404 is expected to leave the row in status 16 with a non-zero reason.
        DownloadItemInfo row = waitForRow(url, 16);
        assertTrue(row.mReason != 0);
    }

    @Test
    public void pausedDownloadResumesWithRangeRequest() throws Exception {
        // Filled from onDownloadProgress callbacks; it only needs to be non-empty at the end.
        final List<Long> progress = new CopyOnWriteArrayList<>();
        DownloadManager2.getInstance().addListener(new DownloadListeners.DownloadListener2() {
            public void onDownloadStatus(long id, int status, int reason) { }
            public void onDownloadProgress(long id, long p, long max, long speed) { progress.add(p); }
            public void onDownloadListChanged(ArrayList<DownloadItemInfo> items) { }
            public void onTasksDeleted(boolean isRemoveFile, long[] ids) { }
            public void onTaskAdded(boolean success, long downloadId, DownloadItemInfo newInfo) { }
        });
        String url = url("slow.mp4");
        startAsApp(url, null, "video/mp4");
        assertTrue(halfSent.await(10, TimeUnit.SECONDS));
        // The held server keeps the download in status 2 while the test checks its name and pauses
        // it.
        DownloadItemInfo running = waitForRow(url, 2);
        // With no Content-Disposition, the saved name is expected to be slow_ plus digits, with
        // the .mp4 extension.
        assertTrue(new File(running.mFilePath).getName().matches("slow_\\d+\\.mp4"));
        DownloadManager2.getInstance().pauseTask(running.mId);
        // Releasing the server after the pause lets its held thread go on instead of waiting out
        // its 10 s.
        goOn.countDown();
        DownloadItemInfo paused = waitForRow(url, 4);
        // A paused row must hold part of the body: more than 0 bytes and fewer than 65536.
        assertTrue(paused.mCurrentBytes > 0 && paused.mCurrentBytes < body.length);

        // The test expects the row to reach status 8 after this call.
        DownloadManager2.getInstance().isTaskDone(paused.mId);
        DownloadItemInfo done = waitForRow(url, 8);
        assertArrayEquals(body, Files.readAllBytes(new File(done.mFilePath).toPath()));
        // The last logged Range must have a non-zero start, which shows the download completed
        // through a ranged request.
        String resumeRange = ranges.get(ranges.size() - 1);
        assertTrue(resumeRange, resumeRange.matches("bytes=[1-9]\\d*-.*"));
        assertFalse(progress.isEmpty());
    }
}
