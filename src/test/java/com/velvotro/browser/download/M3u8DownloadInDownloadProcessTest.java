/*
 * Runs an HLS download end to end against a local HTTP server whose master playlist points to one
 * media playlist of three segments. The download is started through DownloadStarter, the service
 * intent it records is handed to a Robolectric-built DownloadService, and the test polls the
 * download database until the row for the master URL reaches status 8. It then checks that the
 * saved file ends in .mp4, is typed video/mp4 and holds the three segments' bytes joined in
 * playlist order.
 */
package com.velvotro.browser.download;

import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.velvotro.browser.download_refactor.DownloadItemInfo;
import com.velvotro.browser.download_refactor.database.DownloadDatabase;
import com.velvotro.browser.download_refactor.filename.WorkerExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.FutureTask;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class M3u8DownloadInDownloadProcessTest {

    @Test
    public void masterPlaylistDownloadIsMergedIntoOneMp4() throws Exception {
        final String master = "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360\nlow/index.m3u8\n";
        final String media = "#EXTM3U\n#EXT-X-TARGETDURATION:2\n#EXTINF:2,\nseg0.ts\n#EXTINF:2,\nseg1.ts\n#EXTINF:2,\nseg2.ts\n#EXT-X-ENDLIST\n";
        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        // Segment i is 1500 copies of 'a' + i, so seg0 is all 'a', seg1 all 'b' and seg2 all 'c';
        // the joined 4500 bytes in all are both what the server slices from and what the saved
        // file must equal.
        for (int i = 0; i < 3; i++) {
            byte[] seg = new byte[1500];
            java.util.Arrays.fill(seg, (byte) ('a' + i));
            expected.write(seg);
        }
        final byte[] all = expected.toByteArray();
        // Port 0 lets the system choose a free port, which is read back from getAddress when the
        // URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hls/", ex -> {
            String path = ex.getRequestURI().getPath();
            byte[] out;
            if (path.endsWith("master.m3u8")) out = master.getBytes(StandardCharsets.UTF_8);
            else if (path.endsWith("low/index.m3u8")) out = media.getBytes(StandardCharsets.UTF_8);
            else {
                // The digit just before ".ts" picks the slice: for /hls/low/seg2.ts the character
                // at length - 4 is '2', so bytes 3000 to 4499 are served; this handles segment
                // numbers 0 to 9 only.
                int n = path.charAt(path.length() - 4) - '0';
                out = java.util.Arrays.copyOfRange(all, n * 1500, n * 1500 + 1500);
            }
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream o = ex.getResponseBody()) {
                o.write(out);
            }
        });
        server.start();
        PageDownloadInDownloadProcessTest.network(android.net.ConnectivityManager.TYPE_WIFI);
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/hls/master.m3u8";
            DownloadStarter.startDownloadWithConfirm("http://127.0.0.1/page", url, null, "TestAgent", null,
                    "application/x-mpegurl", 0, false);
            // Robolectric only records started services, so the recorded intent is replayed by
            // building the service and calling startCommand.
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);

            DownloadItemInfo done = null;
            // Up to 300 rounds of 50 ms looper time and 50 ms real sleep before done is still null
            // and the assertion fails; the query runs as a task on worker queue 1 and rows.get()
            // blocks until it ends.
            for (int i = 0; i < 300 && done == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(50);
                FutureTask<ArrayList<DownloadItemInfo>> rows = new FutureTask<>(() -> DownloadDatabase.getInstance().queryAllDownloads());
                WorkerExecutor.post(1, rows);
                for (DownloadItemInfo row : rows.get()) {
                    if (url.equals(row.mUrl) && row.mStatus == 8) done = row;
                }
            }
            assertTrue(done != null);
            assertTrue(done.mFilePath, done.mFilePath.endsWith(".mp4"));
            assertEquals("video/mp4", done.mMediaType);
            assertArrayEquals(all, Files.readAllBytes(new File(done.mFilePath).toPath()));
        } finally {
            server.stop(0);
        }
    }
}
