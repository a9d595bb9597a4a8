/*
 * Stand-in for the m3u8 downloader library (com.m3u8down): downloads the segments of an m3u8
 * playlist (a master playlist's first variant) into a folder per URL, several at a time, and
 * reports progress to the listener. Segments already on disk are kept, so a paused download
 * resumes where it stopped. M3u8Utils.mergeToFile joins the segments afterwards.
 */
package com.m3u8down;

import com.m3u8down.bean.M3u8DownloadItem;
import com.m3u8down.util.PlaylistFetcher;
import com.m3u8down.utils.M3u8Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class M3U8Downloader {
    private static M3U8Downloader instance;
    private final Map<String, AtomicBoolean> running = new ConcurrentHashMap<>();
    private OnM3U8DownloadListener listener = new OnM3U8DownloadListener() {
    };

    public static synchronized M3U8Downloader getInstance() {
        if (instance == null) {
            instance = new M3U8Downloader();
        }
        return instance;
    }

    public void setOnM3U8DownloadListener(OnM3U8DownloadListener listener) {
        this.listener = listener;
    }

    public void download(final String url, long downloadId, String filePath) {
        if (running.containsKey(url)) {
            return;
        }
        final AtomicBoolean active = new AtomicBoolean(true);
        running.put(url, active);
        final M3u8DownloadItem item = new M3u8DownloadItem(url, downloadId, filePath);
        listener.onDownloadPending(item);
        new Thread("m3u8-" + downloadId) {
            @Override
            public void run() {
                try {
                    runDownload(item, active);
                } finally {
                    running.remove(url);
                }
            }
        }.start();
    }

    public void pause(String url) {
        AtomicBoolean active = running.get(url);
        if (active != null) {
            active.set(false);
        }
    }

    public void cancelAndDelete(String url, OnDeleteTaskListener deleteListener) {
        List<String> urls = new ArrayList<>();
        urls.add(url);
        cancelAndDelete(urls, deleteListener);
    }

    public void cancelAndDelete(final List<String> urls, final OnDeleteTaskListener deleteListener) {
        if (deleteListener != null) {
            deleteListener.onStart();
        }
        new Thread("m3u8-delete") {
            @Override
            public void run() {
                try {
                    for (String url : urls) {
                        pause(url);
                        M3u8Utils.deleteDir(new File(M3u8Utils.getSaveDir(url)));
                    }
                    if (deleteListener != null) {
                        deleteListener.onSuccess();
                    }
                } catch (Exception e) {
                    if (deleteListener != null) {
                        deleteListener.onError(e);
                    }
                }
            }
        }.start();
    }

    private void runDownload(final M3u8DownloadItem item, final AtomicBoolean active) {
        try {
            listener.onDownloadPrepare(item);
            String playlistUrl = item.getUrl();
            String content = PlaylistFetcher.fetch(playlistUrl);
            if (content.contains("#EXT-X-STREAM-INF")) {
                playlistUrl = M3u8Utils.resolve(playlistUrl, firstUri(content.split("\n")));
                content = PlaylistFetcher.fetch(playlistUrl);
            }
            final List<String> segments = new ArrayList<>();
            for (String line : content.split("\n")) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) {
                    segments.add(M3u8Utils.resolve(playlistUrl, line));
                }
            }
            if (segments.isEmpty()) {
                throw new IOException("No segments in " + playlistUrl);
            }
            final File dir = new File(M3u8Utils.getSaveDir(item.getUrl()));
            dir.mkdirs();
            final int total = segments.size();
            final AtomicInteger done = new AtomicInteger();
            ExecutorService pool = Executors.newFixedThreadPool(M3U8DownloaderConfig.getThreadCount());
            List<Future<?>> futures = new ArrayList<>();
            for (int i = 0; i < total; i++) {
                final int index = i;
                futures.add(pool.submit(() -> {
                    if (!active.get()) {
                        return null;
                    }
                    File part = new File(dir, String.format("%06d.ts", index));
                    long start = System.currentTimeMillis();
                    if (!part.exists()) {
                        fetchSegment(segments.get(index), part);
                        long millis = Math.max(1, System.currentTimeMillis() - start);
                        item.setSpeed(part.length() * 1000 / millis);
                    }
                    int count = done.incrementAndGet();
                    listener.onDownloadItem(item, part.length(), total, count);
                    listener.onDownloadProgress(item);
                    return null;
                }));
            }
            pool.shutdown();
            try {
                for (Future<?> future : futures) {
                    future.get();
                }
            } finally {
                pool.shutdownNow();
            }
            if (!active.get() || done.get() < total) {
                listener.onDownloadPause(item);
            } else {
                listener.onDownloadSuccess(item);
            }
        } catch (Throwable e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            if (active.get()) {
                listener.onDownloadError(item, cause);
            } else {
                listener.onDownloadPause(item);
            }
        }
    }

    private static String firstUri(String[] lines) throws IOException {
        boolean afterStreamInf = false;
        for (String line : lines) {
            line = line.trim();
            if (line.startsWith("#EXT-X-STREAM-INF")) {
                afterStreamInf = true;
            } else if (afterStreamInf && !line.isEmpty() && !line.startsWith("#")) {
                return line;
            }
        }
        throw new IOException("Master playlist without variants");
    }

    /** Writes to a ".part" file first, so that only whole segments carry the ".ts" name. */
    private static void fetchSegment(String url, File target) throws IOException {
        File temp = new File(target.getPath() + ".part");
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(M3U8DownloaderConfig.getConnTimeout());
        conn.setReadTimeout(M3U8DownloaderConfig.getReadTimeout());
        try {
            int code = conn.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[32 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        } finally {
            conn.disconnect();
        }
        if (!temp.renameTo(target)) {
            throw new IOException("Cannot save " + target);
        }
    }
}
