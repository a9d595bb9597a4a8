/*
 * Handles data URIs without a network transfer. isDispatchable picks out base64 data URLs.
 * dispatch takes the MIME type and payload out of one and opens DownloadBase64ImgDialog with them
 * as extras. saveBase64Image, given that payload and a file name, decodes it on a new thread into
 * the save folder and asks for a media scan.
 */
package com.velvotro.browser.download_refactor;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import com.velvotro.browser.download_refactor.dialog.DownloadBase64ImgDialog;
import com.velvotro.browser.download_refactor.filename.DownloadPaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Downloads that need no transfer: data URIs (base64 images) are saved straight to the download
 * folder.
 */
public class DownloadDispatcher {

    public static boolean isDispatchable(String url) {
        // The prefix check ignores case, so "DATA:image/png;base64,..." also qualifies; a data URL
        // without ";base64," does not.
        return url != null && url.regionMatches(true, 0, "data:", 0, 5) && url.contains(";base64,");
    }

    public static boolean isLocalUri(String uri) {
        // Unlike isDispatchable, file: URIs and data URIs that are not base64 count too.
        return uri != null && (uri.regionMatches(true, 0, "data:", 0, 5)
                || uri.regionMatches(true, 0, "file:", 0, 5));
    }

    /** Opens the save dialog for a "data:<mime>;base64,<data>" URL. */
    public static void dispatch(Context context, String url, String userAgent, String referer) {
        int comma = url.indexOf(',');
        // The MIME type runs from index 5, just after "data:", to the first semicolon:
        // "data:image/jpeg;base64,..." gives image/jpeg.
        String mimeType = url.substring(5, url.indexOf(';'));
        String imgData = url.substring(comma + 1);
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        // Falls back to png when MimeTypeMap knows no extension for the type.
        String filename = "image_" + System.currentTimeMillis() + "." + (ext != null ? ext : "png");
        Intent intent = new Intent(context, DownloadBase64ImgDialog.class);
        // Lets the dialog start from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("filename", filename);
        intent.putExtra("imgData", imgData);
        intent.putExtra("mimeType", mimeType);
        intent.putExtra("referer", referer);
        // Every four base64 characters carry three bytes, so 8 characters give 6; padding
        // characters are counted as well.
        intent.putExtra("contentLength", (long) (imgData.length() * 3 / 4));
        context.startActivity(intent);
    }

    /** Decodes the image on a background thread into the download folder and asks for a media scan. */
    public static void saveBase64Image(final String imgData, final String filename, String mimeType, String referer) {
        if (TextUtils.isEmpty(imgData) || TextUtils.isEmpty(filename)) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                File file = new File(DownloadPaths.getSavePath(null), filename);
                FileOutputStream out = null;
                try {
                    // Decoding happens before the file is opened; a decode or write failure lands
                    // in the catch, which deletes whatever file exists.
                    byte[] data = Base64.decode(imgData, Base64.DEFAULT);
                    out = new FileOutputStream(file);
                    out.write(data);
                    out.flush();
                    // The scan is requested only after all bytes are written and flushed.
                    DownloadUtil.scanMediaFile(file.getPath());
                } catch (IllegalArgumentException | IOException e) {
                    e.printStackTrace();
                    file.delete();
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        }.start();
    }
}
