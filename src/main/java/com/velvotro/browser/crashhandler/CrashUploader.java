/*
 * Background task that posts each given file as a multipart form to UPLOAD_URL, together with the
 * app's uuid and version name, and deletes each file the server accepts. upload starts it.
 * doInBackground2 sends the requests in order and returns whether every attempted upload
 * succeeded. onPostExecute then closes the optional progress dialog, shows a result toast unless
 * silent, and calls the optional exit callback.
 */
package com.velvotro.browser.crashhandler;

import android.content.Context;
import android.widget.Toast;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.common.ui.CommonDialog;
import com.velvotro.browser.library.util.DeviceInfo;
import com.velvotro.browser.utils.BackgroundTask;
import com.velvotro.browser.utils.Logger;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads crash log files to the crash server; each file the server accepts is deleted. Run
 * silently at startup, or from CrashUploadActivity with its progress dialog and exit callback.
 */
public class CrashUploader extends BackgroundTask<String, Void, Boolean> {

    public static final String UPLOAD_URL = "https://api.service.example/crash/upload";

    private final CommonDialog progressDialog;
    private final ExitCallback exitCallback;
    private final Context context;
    private final boolean silent;

    public CrashUploader(CommonDialog progressDialog, ExitCallback exitCallback, Context context) {
        this(progressDialog, exitCallback, context, false);
    }

    /**
     * progressDialog and exitCallback may each be null; silent suppresses only the toast.
     */
    public CrashUploader(CommonDialog progressDialog, ExitCallback exitCallback, Context context, boolean silent) {
        this.progressDialog = progressDialog;
        this.exitCallback = exitCallback;
        this.context = context;
        this.silent = silent;
    }

    public void upload(String[] paths) {
        execute(paths);
    }

    @Override
    protected Boolean doInBackground2(String... paths) {
        // A new client for each run, with 15 s connect and 30 s read timeouts, bounds how long
        // each request can block.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        boolean allUploaded = true;
        for (String path : paths) {
            // Null paths, missing files, folders and empty files are skipped and do not count as
            // failures, so a run with nothing to send reports success.
            if (path == null) {
                continue;
            }
            File file = new File(path);
            if (!file.isFile() || file.length() == 0) {
                continue;
            }
            RequestBody body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("uuid", String.valueOf(JuziApp.getUuid()))
                    .addFormDataPart("ver", DeviceInfo.getVersionName(context))
                    .addFormDataPart("file", file.getName(),
                            RequestBody.create(MediaType.parse("text/plain"), file))
                    .build();
            Request request = new Request.Builder().url(UPLOAD_URL).post(body).build();
            // try-with-resources closes the response on every path. A file is deleted only after a
            // 2xx answer; files that fail stay on disk.
            try (Response response = client.newCall(request).execute()) {
                if (response.isSuccessful()) {
                    file.delete();
                } else {
                    allUploaded = false;
                }
            } catch (Exception e) {
                Logger.logException(e);
                // A network error marks the run as failed, but the loop goes on with the next
                // file.
                allUploaded = false;
            }
        }
        return allUploaded;
    }

    @Override
    protected void onPostExecute(Boolean uploaded) {
        // The dialog is dismissed before the toast and the exit callback run.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (!silent) {
            Toast.makeText(context, uploaded ? R.string.app_crash_upload_done : R.string.app_crash_upload_failed,
                    Toast.LENGTH_SHORT).show();
        }
        if (exitCallback != null) {
            exitCallback.onExit();
        }
    }
}
