/*
 * Turns a web page's file-upload request into an Android activity launch and hands the chosen or
 * captured file back to the page. Both entry points, openFileChooser for the single-Uri callback
 * and onShowFileChooser for the Uri-array callback, read the accept and capture hints. They then
 * either start a capture or picker intent directly or show an album/camera list dialog first.
 * Every launch uses request code 12, so the host activity must pass its onActivityResult here.
 * handleResult then answers whichever callback is pending, using the returned data Uri or the file
 * a capture intent was told to write, and clears it for the next request.
 */
package com.velvotro.browser.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.AdapterView;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.analytics.UrlUtils;
import com.velvotro.browser.utils.FileUtils;

import java.io.File;
import java.util.List;

/**
 * 系统自带的默认上传文件控件
 */
public class FileChooser extends DialogMarker {

    private Activity activity;

    /**
     * Pending callback of the single-Uri upload API; while non-null, further openFileChooser calls
     * are ignored until handleResult sets it back to null.
     */
    private ValueCallback<Uri> uriCallback = null;

    /**
     * Pending callback of the Uri-array upload API, guarded the same way by onShowFileChooser and
     * cleared by handleResult.
     */
    private ValueCallback<Uri[]> urisCallback = null;

    private WebChromeClient.FileChooserParams params;

    private String acceptType;

    private String captureType;

    /**
     * Set only when the requested intent had no handler and the generic content chooser was
     * started instead; a cancel from that chooser then clears it and answers the page callback.
     */
    private boolean cameraFallback;
    /**
     * Target files given to the capture intents; handleResult falls back to them when a successful
     * result carries no data Uri.
     */
    private String photoPath;
    private String videoPath;

    /**
     * Keeps the activity and the params; the callback is only recorded when onShowFileChooser is
     * called.
     */
    public FileChooser(Activity activity, ValueCallback<Uri[]> uriCallback, WebChromeClient.FileChooserParams params) {

        this.activity = activity;
        this.params = params;
    }

    /**
     * Keeps the activity and the accept and capture strings; the callback is only recorded when
     * openFileChooser is called.
     */
    public FileChooser(Activity activity, ValueCallback<Uri> uriCallback, String acceptType, String captureType) {

        this.activity = activity;
        this.acceptType = acceptType;
        this.captureType = captureType;
    }

    public void openFileChooser(ValueCallback<Uri> fileSelectCallback, String acceptType, String capture) {
        if (this.uriCallback != null) {
            return;
        }

        this.uriCallback = fileSelectCallback;

        // The first ';'-separated token is the MIME type, and later tokens may carry key=value
        // hints.
        String[] acceptTypes = acceptType.split(";");
        String mimeType = acceptTypes[0];

        if (capture == null || capture.length() <= 0) {
            capture = "filesystem";
        }

        if (capture.equals("filesystem")) {
            for (String type : acceptTypes) {
                String[] split = type.split("=");

                if (split.length == 2) {
                    if ("capture".equals(split[0])) {
                        capture = split[1];
                    }
                }
            }
        }

        // Cleared so that a path left by an earlier request cannot be returned as this request's
        // result.
        photoPath = null;
        videoPath = null;

        if (mimeType.equals("image/*")) {
            if (capture.equals("camera")) {
                launchIntent(createImageCaptureIntent());
                return;
            } else {
                showChooserDialog(mimeType);
                return;
            }
        }

        else if (mimeType.equals("video/*")) {
            if (capture.equals("camcorder")) {
                launchIntent(createVideoCaptureIntent());
                return;
            } else {
                showChooserDialog(mimeType);
                return;
            }
        }

        else if (mimeType.equals("audio/*")) {
            if (capture.equals("microphone")) {
                launchIntent(createRecordSoundIntent());
                return;
            } else {
                // The recorder is offered as an extra choice next to a plain audio content picker.
                Intent soundIntent = createChooserIntent(createRecordSoundIntent());
                soundIntent.putExtra(Intent.EXTRA_INTENT, createGetContentIntent("audio/*"));
                launchIntent(soundIntent);
                return;
            }
        }

        else if (mimeType.equals("image/*,video/*")) {
            showChooserDialog(mimeType);
            return;
        }

        launchIntent(createContentChooserIntent());
    }

    public void onShowFileChooser(ValueCallback<Uri[]> fileSelectCallback, WebChromeClient.FileChooserParams params) {

        if (this.urisCallback != null) {
            return;
        }

        this.urisCallback = fileSelectCallback;

        // 获取Accept类型
        String[] acceptTypes = params.getAcceptTypes();
        String mimeType = acceptTypes[0];

        // 获取capture属性
        String capture = "filesystem";
        // Capture hints are scanned only when the page asked for capture.
        if (params.isCaptureEnabled()) {
            for (String type : acceptTypes) {
                String[] split = type.split("=");

                if (split.length == 2) {
                    if ("capture".equals(split[0])) {
                        capture = split[1];
                    }
                }

            }
        }

        photoPath = null;
        videoPath = null;

        if (mimeType.equals("image/*")) {

            // Unlike the older path, capture being enabled is enough to skip the dialog, whatever
            // value the capture token has.
            if (capture.equals("camera") || params.isCaptureEnabled()) {
                launchIntent(createImageCaptureIntent());
                return;
            } else {
                showChooserDialog(mimeType);
                return;
            }

        } else if (mimeType.equals("video/*")) {
            if (capture.equals("camcorder") || params.isCaptureEnabled()) {
                launchIntent(createVideoCaptureIntent());
                return;
            } else {
                showChooserDialog(mimeType);
                return;
            }

        } else if (mimeType.equals("audio/*")) {
            if (capture.equals("microphone") || params.isCaptureEnabled()) {
                launchIntent(createRecordSoundIntent());
                return;
            } else {
                Intent soundIntent = createChooserIntent(createRecordSoundIntent());
                soundIntent.putExtra(Intent.EXTRA_INTENT, createGetContentIntent("audio/*"));
                launchIntent(soundIntent);
                return;
            }

        } else if (mimeType.equals("image/*,video/*")) {

            showChooserDialog(mimeType);
            return;

        }

        launchIntent(createContentChooserIntent());
    }

    /**
     * Answers the pending callback with no file, e.g. when the list dialog is cancelled or no
     * gallery exists.
     */
    public void cancel() {
        handleResult(Activity.RESULT_CANCELED, null);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 12 is the request code every launch in this class uses, so other activity results are
        // ignored.
        if (requestCode != 12) {
            return;
        }

        handleResult(resultCode, data);
    }

    public void handleResult(int resultCode, Intent data) {
        // A cancel from the fallback chooser clears the flag and is answered like any other cancel.
        if (resultCode == Activity.RESULT_CANCELED && cameraFallback) {
            cameraFallback = false;
        }

        Uri result = null;
        if (data != null && resultCode == Activity.RESULT_OK) {
            result = data.getData();
        }

        // Capture apps that write to EXTRA_OUTPUT often return no data Uri, so the prepared files
        // are checked, with the photo taken before the video when both exist, as after the generic
        // chooser.
        if (result == null && resultCode == Activity.RESULT_OK) {
            File imageFile = null;
            if (!TextUtils.isEmpty(photoPath)) {
                imageFile = new File(photoPath);
            }
            File videoFile = null;
            if (!TextUtils.isEmpty(videoPath)) {
                videoFile = new File(videoPath);
            }

            if (imageFile != null && imageFile.exists()) {
                result = Uri.fromFile(imageFile);
                // Asks the media scanner to index the new file so it appears in galleries.
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result);
                activity.sendBroadcast(scanIntent);
            } else if (videoFile != null && videoFile.exists()) {
                result = Uri.fromFile(videoFile);
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result);
                activity.sendBroadcast(scanIntent);
            }
        }

        // Each callback gets a value, null on cancel, which lets the page accept a later upload
        // attempt.
        if (uriCallback != null) {
            uriCallback.onReceiveValue(result);
        } else if (urisCallback != null) {
            if (result != null) {
                urisCallback.onReceiveValue(new Uri[]{result});
            } else {
                urisCallback.onReceiveValue(null);
            }
        }

        // Both callbacks and the fallback flag are reset so the next request is accepted by the
        // guards in the entry points.
        uriCallback = null;
        urisCallback = null;
        cameraFallback = false;
    }

    private void showChooserDialog(final String mimeType) {

        // Queried only to find an installed gallery; its first match is later used as the target
        // of a GET_CONTENT intent.
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickIntent.setType(mimeType);

        final PackageManager packageManager = JuziApp.getAppContext().getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(pickIntent, 0);

        // With no gallery app, no dialog is shown and the callback is answered with no result.
        if (list == null || list.isEmpty()) {
            cancel();
            return;
        }

        final List<ResolveInfo> camerainfo;
        final ResolveInfo pickinfo = list.get(0);

        if (TextUtils.equals(mimeType, "image/*")) {
            // Creating the capture intent just for this query also records a fresh photo or video
            // path as a side effect.
            camerainfo = packageManager.queryIntentActivities(createImageCaptureIntent(), 0);
        } else if (TextUtils.equals(mimeType, "video/*")) {
            camerainfo = packageManager.queryIntentActivities(createVideoCaptureIntent(), 0);
        } else if (TextUtils.equals(mimeType, "image/*,video/*")) {
            camerainfo = packageManager.queryIntentActivities(createImageCaptureIntent(), 0);
        } else {
            camerainfo = null;
        }

        final boolean cameraExists;
        ResolveInfo cameraInfo = null;
        if (camerainfo != null && camerainfo.size() > 0) {
            cameraExists = true;
            cameraInfo = camerainfo.get(0);
        } else {
            cameraExists = false;
            cameraInfo = null;
        }

        // The camera item is added only when a capture app resolves, so index 1 means camera or
        // cancel depending on cameraExists; with no camera, items are [album, cancel].
        String[] items;
        if (cameraExists) {
            items = new String[]{activity.getString(R.string.album), activity.getString(R.string.camera), activity.getString(R.string.cancel)};
        } else {
            items = new String[]{activity.getString(R.string.album), activity.getString(R.string.cancel)};
        }

        final ListDialog dialog = new ListDialog(activity);
        dialog.setItems(items);
        final ResolveInfo cam = cameraInfo;
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking album or camera launches an activity while the dialog stays up; the
                // dismiss listener below answers the callback only if the dialog reports it was
                // cancelled.
                if (position == 0) {
                    launchComponent(pickinfo, mimeType);
                    UrlUtils.logPair("网页操作", "相册按钮");
                } else if (position == 1) {
                    if (cameraExists)  {
                        launchCaptureForType(cam, mimeType);
                        UrlUtils.logPair("网页操作", "相机按钮");
                    } else {
                        dialog.dismiss();
                    }
                } else if (position == 2) {
                    dialog.dismiss();
                }
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // On cancel the page is answered with no file and the cached and temporary files
                // are cleared.
                if (dialog.isCancelled()) {
                    cancel();
                    FileUtils.clearCache();
                    FileUtils.clearTempFiles();
                }
            }
        });
        dialog.show();
        UrlUtils.logPair("网页操作", "发布菜单弹出");
    }

    private void launchCaptureForType(ResolveInfo info, String mimeType) {
        if (TextUtils.equals(mimeType, "image/*")) {
            launchIntent(createImageCaptureIntent());
        } else if (TextUtils.equals(mimeType, "video/*")) {
            launchIntent(createVideoCaptureIntent());
        } else if (mimeType.equals("image/*,video/*")) {
            launchIntent(createImageCaptureIntent());
        }
    }

    /**
     * Pins a GET_CONTENT intent with the requested MIME type to the gallery activity found through
     * the ACTION_PICK query.
     */
    private void launchComponent(ResolveInfo info, String mimeType) {

        ActivityInfo activity = info.activityInfo;
        String packageName = activity.packageName;
        String className = activity.name;
        Intent pickIntent = createGetContentIntent(mimeType);
        pickIntent.setComponent(new ComponentName(packageName, className));
        launchIntent(pickIntent);
    }

    private void launchIntent(Intent intent) {

        try {
            // When no app handles the intent, the generic content chooser is tried instead and
            // cameraFallback records that switch.
            activity.startActivityForResult(intent, 12);
        } catch (ActivityNotFoundException e) {
            try {
                cameraFallback = true;
                activity.startActivityForResult(createContentChooserIntent(), 12);
            } catch (ActivityNotFoundException ex) {
                // No installed app was able to handle the intent that
                // we sent, so...
            }
        }
    }

    private Intent createGetContentIntent(String acceptType) {
        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
        pickIntent.setType(acceptType);
        return pickIntent;
    }

    private Intent createImageCaptureIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Photos go to a browser-photos folder under the public DCIM directory, named by the
        // current time in milliseconds, e.g. 1700000000000.jpg; photoPath keeps the name for
        // handleResult.
        File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File photoDir = new File(dcimDir.getAbsolutePath() + File.separator + "browser-photos");
        photoDir.mkdirs();
        photoPath = photoDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
        return intent;
    }

    private Intent createVideoCaptureIntent() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File photoDir = new File(dcimDir.getAbsolutePath() + File.separator + "browser-photos");
        photoDir.mkdirs();
        // Sets videoPath the same way with an .mp4 name in the same folder.
        videoPath = photoDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".mp4";
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(videoPath)));
        return intent;
    }

    private Intent createRecordSoundIntent() {
        return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
    }

    private Intent createChooserIntent(Intent... intents) {
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        // Initial intents appear as extra entries beside the intent set as EXTRA_INTENT by the
        // caller.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        chooser.putExtra(Intent.EXTRA_TITLE, activity.getResources().getString(R.string.choose_upload));
        return chooser;
    }

    private Intent createContentChooserIntent() {
        Intent contentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentIntent.setType("*/*");

        // Building both capture intents sets photoPath and videoPath together, so a capture from
        // this chooser can still be resolved in handleResult.
        Intent chooser = createChooserIntent(createImageCaptureIntent(), createVideoCaptureIntent(), createRecordSoundIntent());
        chooser.putExtra(Intent.EXTRA_INTENT, contentIntent);
        return chooser;
    }
}
