/*
 * Media store helpers. They count the external media files of a category and save that count in
 * ConfigWrapper, look up a video's thumbnail path, and pass file-list change marks on to
 * ConfigManager. Queries go through the app's or the given context's ContentResolver. Query errors
 * are logged and never thrown.
 */
package com.velvotro.browser.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.manager.ConfigManager;

public class MediaStoreUtils {

    /**
     * Marks the cached file list of this type ("all", "image", "video", ...) as changed, so the
     * download manager reloads it.
     */
    public static void deleteFilesOfType(String fileType) {
        ConfigManager.getInstance().markFileCountChanged(fileType);
    }

    /**
     * Counts the media store files of this type and keeps the count under "<type>_count".
     */
    public static void updateCategorySize(String fileType) {
        String selection;
        String[] args;
        // Image, video and audio are matched by their MEDIA_TYPE value. "apk" is matched by a path
        // ending in ".apk", and SQLite's LIKE matches ".APK" as well since it ignores ASCII case.
        // Any other type returns without querying, so its previously stored count stays as it was.
        switch (fileType) {
            case "image":
                selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?";
                args = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)};
                break;
            case "video":
                selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?";
                args = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
                break;
            case "audio":
                selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?";
                args = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO)};
                break;
            case "apk":
                selection = MediaStore.Files.FileColumns.DATA + " LIKE ?";
                args = new String[]{"%.apk"};
                break;
            default:
                return;
        }
        Cursor cursor = null;
        try {
            cursor = JuziApp.getAppContext().getContentResolver().query(
                    MediaStore.Files.getContentUri("external"),
                    new String[]{MediaStore.Files.FileColumns._ID}, selection, args, null);
            // A null cursor is stored as 0. The key is the type plus "_count", for example
            // "video_count". If the query throws, nothing is written.
            int count = cursor == null ? 0 : cursor.getCount();
            ConfigWrapper.putInt(fileType + "_count", count);
            ConfigWrapper.apply();
        } catch (Exception e) {
            Logger.logException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * The path of the media store thumbnail of this video, or null when it has none.
     */
    public static String getVideoThumbnailPath(Context context, long videoId) {
        // Returns the DATA column of the first thumbnail row whose VIDEO_ID equals videoId. A
        // query error is logged and also gives null.
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Video.Thumbnails.DATA},
                    MediaStore.Video.Thumbnails.VIDEO_ID + "=?", new String[]{String.valueOf(videoId)}, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Logger.logException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
