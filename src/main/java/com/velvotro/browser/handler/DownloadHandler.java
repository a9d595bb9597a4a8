/*
 * Downloads one file per message on the looper this handler is bound to. For what 1 or 2,
 * handleMessage takes a DownloadTask from msg.obj, runs download synchronously and passes the
 * boolean result to the task's callback on that same thread. getInstance keeps a single static
 * handler and replaces it when asked for a different looper.
 */
package com.velvotro.browser.handler;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.velvotro.browser.base.MessageHandler;
import com.velvotro.browser.utils.HttpUtils;
import com.velvotro.browser.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.http.client.HttpClient;

public class DownloadHandler extends MessageHandler {

    public interface DownloadCallback {
        public void onResult(boolean result);
    }

    private class DownloadTask {
        public File file;
        public Context context;
        public String url;

        public DownloadCallback callback;
    }

    private static DownloadHandler instance;

    public static DownloadHandler getInstance(Looper looper) {
        if (null == instance || instance.getLooper() != looper) {
            instance = new DownloadHandler(looper);
        }
        return instance;
    }

    private DownloadHandler(Looper looper) {
        super(looper);
    }

    /**
     * The file is opened in append mode, so new bytes are added after any existing content. Any
     * exception is swallowed. Success depends only on the count returned by
     * HttpUtils.downloadToStream being positive; otherwise the file is deleted and false is
     * returned.
     */
    private boolean download(DownloadTask task) {
        Logger.logError("NetworkHandler", "Download started");

        String userAgent = HttpUtils.createUserAgent(task.context);
        HttpClient httpClient = HttpUtils.createHttpClient(userAgent);
        int contentLenght = 0;
        FileOutputStream output = null;
        try {

            output = new FileOutputStream(task.file, true);
            contentLenght = HttpUtils.downloadToStream(httpClient, task.url,
                    output, 0, null,
                    64 * 64 * 1024, 0);

        } catch (Exception ignore) {

        } finally {
            if (null != output) {
                try {
                    output.close();
                } catch (Exception ignore) {
                }
            }
        }

        Logger.logError("NetworkHandler", "Download finished");

        boolean result = true;

        if (contentLenght <= 0) {
            task.file.delete();
            result = false;
        }

        return result;

    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: // download file
            case 2: // delayed download file
                // A what of 2 falls through to the same path as 1 and only adds a log line. A null
                // obj skips both the download and the callback.
                if (msg.what == 2) {
                    Logger.logError("NetworkHandler", "MSG_DELAY_DOWNLOAD_FILE");
                }

                DownloadTask task = (DownloadTask) msg.obj;
                if (null != task) {
                    boolean result = download(task);
                    DownloadCallback callback = task.callback;
                    if (null != callback) {
                        callback.onResult(result);
                    }
                }
                break;
            default:
                break;
        }
    }
}
