/*
 * Drives a download through pause and resume by tapping its row in DownloadActivity's list,
 * against a local HttpServer that streams a 64 KiB body slowly. The server's first, unranged reply
 * stops after 9 KiB until goOn is released, which gives the test a window to tap the row while it
 * is in status 2. The next tap, on the row in status 4, must lead to a ranged request with a
 * non-zero start and a file identical to the body. The two latches link the server threads to the
 * test thread. ranges records every Range header, with "null" when it is absent, for the final
 * check.
 */
package com.velvotro.browser.download;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;
import com.velvotro.browser.R;
import com.velvotro.browser.download_refactor.DownloadItemInfo;
import com.velvotro.browser.download_refactor.database.DownloadDatabase;
import com.velvotro.browser.download_refactor.filename.WorkerExecutor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadListPauseResumeInDownloadProcessTest {
    /**
     * Filled by serve with a position-dependent pattern, so any byte written at the wrong offset
     * changes the file.
     */
    private final byte[] body = new byte[64 * 1024];
    private final List<String> ranges = new CopyOnWriteArrayList<>();
    /**
     * Released by the server once the first unranged reply has sent 9 KiB.
     */
    private final CountDownLatch halfSent = new CountDownLatch(1);
    /**
     * Released by the test to let that held reply continue.
     */
    private final CountDownLatch goOn = new CountDownLatch(1);
    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Serves the body from the asked offset (206 for a Range), 1 KiB each 50 ms; the first reply holds after 9 KiB until goOn. */
    private String serve() throws Exception {
        // Byte i is (i*31+7) cut to a byte: i=0 gives 7, i=1 gives 38, and i=9 gives 286, which is
        // stored as 30.
        for (int i = 0; i < body.length; i++) body[i] = (byte) (i * 31 + 7);
        // Port 0 asks the system for a free port, which is read back into the returned URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/", ex -> {
            String range = ex.getRequestHeaders().getFirst("Range");
            // For "bytes=9216-" the regex keeps 9216; a request without Range starts at 0.
            int start = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
            ranges.add(String.valueOf(range));
            ex.getResponseHeaders().add("Content-Type", "application/octet-stream");
            ex.getResponseHeaders().add("ETag", "\"v1\"");
            if (range != null) {
                ex.getResponseHeaders().add("Content-Range", "bytes " + start + "-" + (body.length - 1) + "/" + body.length);
            }
            // The declared length is what remains from start, e.g. 65536-9216=56320 bytes.
            ex.sendResponseHeaders(range == null ? 200 : 206, body.length - start);
            try (OutputStream out = ex.getResponseBody()) {
                for (int off = start; off < body.length; off += 1024) {
                    out.write(body, off, 1024);
                    out.flush();
                    // Only the unranged reply holds here, after it writes the chunk at offset
                    // 8192, which covers bytes 0 to 9215.
                    if (off == 8192 && range == null) {
                        halfSent.countDown();
                        goOn.await(30, TimeUnit.SECONDS);
                    }
                    Thread.sleep(50);
                }
            } catch (Exception e) {
                ex.close();
            }
        });
        // A cached pool lets the held reply block one thread while later requests are served on
        // others.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/files/slow.bin";
    }

    private static DownloadItemInfo waitForRow(String url, int status) throws Exception {
        // Runs up to 300 rounds of 50 ms of looper time plus a 50 ms sleep, about 30 s. Each round
        // queries all rows on WorkerExecutor queue 1 and returns the first one with this url and
        // status.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            FutureTask<List<DownloadItemInfo>> rows = new FutureTask<>(() -> DownloadDatabase.getInstance().queryAllDownloads());
            WorkerExecutor.post(1, rows);
            for (DownloadItemInfo row : rows.get()) {
                if (url.equals(row.mUrl) && row.mStatus == status) return row;
            }
        }
        throw new AssertionError("no row for " + url + " in status " + status);
    }

    /** The list's row for the download once it shows the status, as the user sees it. */
    private static View row(ListView list, int status) throws Exception {
        // Waits until the adapter holds exactly one item in the given status, then builds a fresh
        // view for row 0 so that clicks reach the row's own listener.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            if (list.getAdapter().getCount() == 1 && ((DownloadItemInfo) list.getAdapter().getItem(0)).mStatus == status) {
                return list.getAdapter().getView(0, null, list);
            }
        }
        throw new AssertionError("no row in status " + status);
    }

    @Test
    public void rowPausedAndResumedByTapsFinishesAndKeepsItsFile() throws Exception {
        PageDownloadInDownloadProcessTest.network(ConnectivityManager.TYPE_WIFI);
        // The device has free space (Robolectric's StatFs reports none, and the resume tap checks it).
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);
        String url = serve();
        // Passes body.length as the size and false as the last flag; the service intent this
        // records is then run through a Robolectric-built DownloadService.
        DownloadStarter.startDownloadWithConfirm("http://127.0.0.1/page", url, null, "TestAgent", null, "application/octet-stream", body.length, false);
        Robolectric.buildService(DownloadService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        assertTrue(halfSent.await(10, TimeUnit.SECONDS));

        ListView list = Robolectric.buildActivity(DownloadActivity.class).setup().get().findViewById(R.id.lv_downloading);
        // Taps the row while the server is holding its reply, then releases the server.
        row(list, 2).performClick();
        goOn.countDown();
        // The device's media store lists the file the download made in shared storage.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, android.provider.MediaStore.AUTHORITY);
        // Waits for status 4 and registers the partial file's path with MediaStoreStandIn before
        // the resume tap.
        MediaStoreStandIn.add(RuntimeEnvironment.getApplication(), new File(waitForRow(url, 4).mFilePath), 0);
        Thread.sleep(700);
        row(list, 4).performClick();

        // After status 8 the test waits and idles again before it reads ranges and the file.
        File file = new File(waitForRow(url, 8).mFilePath);
        Thread.sleep(4000);
        shadowOf(Looper.getMainLooper()).idle();
        // The last Range must start above zero, so the finished bytes came from a resumed request
        // rather than a restart; the ranges list serves as the failure message.
        assertTrue(ranges.toString(), ranges.get(ranges.size() - 1).matches("bytes=[1-9]\\d*-.*"));
        assertArrayEquals(body, Files.readAllBytes(file.toPath()));
    }
}
