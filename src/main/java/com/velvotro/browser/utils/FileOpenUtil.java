/*
 * Opens, classifies and deletes downloaded files. createViewIntent builds the ACTION_VIEW intent
 * behind the apk, audio, video and generic openers. getMimeType and getFileIconResId both fall
 * back on FileUtils.getFileCategory. openFile sends zip and rar archives to the app's own
 * OpenFileActivity and other files to outside apps, retrying with a wildcard type before giving
 * up.
 */
package com.velvotro.browser.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.velvotro.browser.R;
import com.velvotro.browser.download.OpenFileActivity;

import java.io.File;
import java.util.Locale;

public class FileOpenUtil {

    private static Intent createViewIntent(File file, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), mimeType);
        return intent;
    }

    public static Intent getApkIntent(File file) {
        return createViewIntent(file, "application/vnd.android.package-archive");
    }

    public static Intent getAudioIntent(File file) {
        Intent intent = createViewIntent(file, "audio/*");
        // These two extras are set to 0 for both audio and video.
        intent.putExtra("oneshot", 0);
        intent.putExtra("configchange", 0);
        return intent;
    }

    public static Intent getVideoIntent(File file) {
        Intent intent = createViewIntent(file, "video/*");
        intent.putExtra("oneshot", 0);
        intent.putExtra("configchange", 0);
        return intent;
    }

    public static String getMimeType(String name) {
        String ext = FileUtils.getExtension(name);
        // MimeTypeMap is consulted first; the category fallback below is used only when it knows
        // no type for the extension.
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (mime == null) {
            switch (FileUtils.getFileCategory(name)) {
                case "video":
                    return "video/*";
                case "audio":
                    return "audio/*";
                case "image":
                    return "image/*";
                case "apk":
                    return "application/vnd.android.package-archive";
                default:
                    return "*/*";
            }
        }
        return mime;
    }

    /**
     * Opens a zip or rar in the app's own OpenFileActivity, any other file in the app the system
     * picks for its type; does nothing when no app takes it.
     */
    public static void openFile(File file, Context context) {
        if (file == null || !file.exists()) {
            return;
        }
        String ext = FileUtils.getExtension(file.getName());
        // Only the exact strings "zip" and "rar" take this branch.
        if (ext.equals("zip") || ext.equals("rar")) {
            // OpenFileActivity receives the path as "filePath" and "Compress" as "type".
            context.startActivity(new Intent(context, OpenFileActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("filePath", file.getPath()).putExtra("type", "Compress"));
            return;
        }
        Intent intent = createViewIntent(file, getMimeType(file.getName()));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                context.startActivity(createViewIntent(file, "*/*"));
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    public static boolean hasFileEnding(String fileName, String[] endings) {
        if (fileName == null || endings == null) {
            return false;
        }
        // Both sides are lower-cased with Locale.US so matching does not depend on the device
        // language, for example "Photo.JPG" matches ".jpg".
        String name = fileName.toLowerCase(Locale.US);
        for (String ending : endings) {
            if (name.endsWith(ending.toLowerCase(Locale.US))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same check as hasFileEnding; the caller supplies the endings.
     */
    public static boolean isImageFile(String path, String[] endings) {
        return hasFileEnding(path, endings);
    }

    /**
     * Deletes the file and its media store row.
     */
    public static boolean deleteFile(String path, Context context) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // The return value is this file deletion result. The media store cleanup below does not
        // change it.
        boolean deleted = FileUtils.deleteFile(file);
        try {
            // Removes rows in the external Files table whose _data column equals the path. A
            // failure here is only logged.
            context.getContentResolver().delete(android.provider.MediaStore.Files.getContentUri("external"),
                    "_data=?", new String[]{path});
        } catch (Exception e) {
            Logger.logException(e);
        }
        return deleted;
    }

    public static int getFileIconResId(String fileName) {
        // Only these five categories get their own icon; every other category gets
        // file_icon_other.
        switch (FileUtils.getFileCategory(fileName)) {
            case "video":
                return R.drawable.file_icon_video;
            case "audio":
                return R.drawable.file_icon_music;
            case "doc":
                return R.drawable.file_icon_doc;
            case "zip_file":
                return R.drawable.file_icon_zip;
            case "apk":
                return R.drawable.file_icon_apk;
            default:
                return R.drawable.file_icon_other;
        }
    }
}
