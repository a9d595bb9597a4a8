// Stand-in for the update-app library (com.vector.update_app, not served on Maven Central):
// asks the app's HttpManager for update information, offers the update in a dialog,
// downloads the APK through the same HttpManager and opens the installer.
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;

public class UpdateAppManager {

    private final Activity activity;
    private final HttpManager httpManager;
    private final String updateUrl;

    private UpdateAppManager(Builder builder) {
        this.activity = builder.activity;
        this.httpManager = builder.httpManager;
        this.updateUrl = builder.updateUrl;
    }

    public void update() {
        if (activity == null || httpManager == null || TextUtils.isEmpty(updateUrl)) {
            return;
        }
        httpManager.asyncGet(updateUrl, new HashMap<String, String>(), new HttpManager.Callback() {
            @Override
            public void onResponse(Object result) {
                // The HttpManager must hand back a ready UpdateInfo here; the real library
                // receives the response text and has the app's update callback parse it.
                if (result instanceof UpdateInfo && ((UpdateInfo) result).isUpdate()) {
                    showDialog((UpdateInfo) result);
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    private void showDialog(final UpdateInfo info) {
        if (activity.isFinishing() || TextUtils.isEmpty(info.getApkFileUrl())) {
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                .setTitle(info.getNewVersion())
                .setMessage(info.getUpdateLog())
                .setCancelable(!info.isConstraint())
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(info);
                    }
                });
        if (!info.isConstraint()) {
            dialog.setNegativeButton(android.R.string.cancel, null);
        }
        dialog.show();
    }

    private void download(UpdateInfo info) {
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        String fileName = "update_" + info.getVersionCode() + ".apk";
        httpManager.download(info.getApkFileUrl(), dir.getAbsolutePath(), fileName, new HttpManager.FileCallback() {
            // Progress is dropped in this stub, while the real library shows it during the
            // download.
            @Override
            public void onProgress(float progress, long totalSize) {
            }

            @Override
            public void onBefore() {
            }

            @Override
            public void onResponse(File file) {
                // This passes a file URI to the installer; the real library uses a FileProvider
                // URI on Android 7 and later.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                activity.startActivity(intent);
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
