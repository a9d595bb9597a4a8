/*
 * Builds media store queries, updates and deletes on the external volume and sends them through
 * AsyncQueryHandler, whose results come back through its completion callbacks. Documents, archives
 * and packages are found by LIKE patterns on the file path. Audio and video use their own tables,
 * and images are listed either as albums or as the images of one album. Everything else is
 * non-media files that match none of the patterns. Every query shares TOKEN_QUERY, a null cookie
 * and a newest-first sort, and the rename and move methods all run the same update.
 */
package com.velvotro.browser.database;

import android.content.AsyncQueryHandler;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 在后台线程对 ContentProvider 做查询、更新与删除; 按文件分类查询系统媒体库
 */
public class DatabaseQueryHandler extends AsyncQueryHandler {

    /**
     * Tokens passed to AsyncQueryHandler; they mark whether a completion belongs to a query, a
     * delete or an update.
     */
    private static final int TOKEN_QUERY = 1;
    private static final int TOKEN_DELETE = 2;
    private static final int TOKEN_UPDATE = 3;

    /**
     * SQL LIKE patterns on the file path, where % matches any prefix, so "%.pdf" matches any path
     * ending in .pdf. SQLite's LIKE ignores ASCII case by default.
     */
    private static final String[] DOC_TYPES = {"%.txt", "%.pdf", "%.doc", "%.docx", "%.xls", "%.xlsx", "%.ppt", "%.pptx"};
    private static final String[] ZIP_TYPES = {"%.zip", "%.rar", "%.7z"};
    private static final String[] APK_TYPES = {"%.apk"};

    /**
     * Also used for the audio and video tables, which share these column names.
     */
    private static final String[] FILE_COLUMNS = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.DATA};

    private static final String[] IMAGE_COLUMNS = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_ADDED};

    /** One row a folder (bucket), as MediaListParser.parseImageFolders reads it: the image count fifth. */
    private static final String[] IMAGE_FOLDER_COLUMNS = {
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            "COUNT(*)",
            "MAX(" + MediaStore.Images.Media.DATE_ADDED + ") AS " + MediaStore.Images.Media.DATE_ADDED};

    public DatabaseQueryHandler(Context context) {
        super(context.getContentResolver());
    }

    public void queryApk() {
        queryFilesLike(APK_TYPES);
    }

    public void queryDoc() {
        queryFilesLike(DOC_TYPES);
    }

    public void queryZip() {
        queryFilesLike(ZIP_TYPES);
    }

    public void queryAudio() {
        startQuery(TOKEN_QUERY, null, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, FILE_COLUMNS,
                null, null, MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
    }

    public void queryVideo() {
        startQuery(TOKEN_QUERY, null, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, FILE_COLUMNS,
                null, null, MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
    }

    /**
     * The image albums (buckets), one row each with its image count, newest first.
     */
    public void queryImage() {
        // The selection is placed inside the parentheses the provider puts around a WHERE clause,
        // so the query becomes "(1) GROUP BY (bucket_id)". That groups the rows by album, and
        // COUNT(*) and MAX(date_added) are then worked out for each album.
        startQuery(TOKEN_QUERY, null, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_FOLDER_COLUMNS,
                "1) GROUP BY (" + MediaStore.Images.Media.BUCKET_ID, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
    }

    /**
     * The images of one album (bucket), newest first.
     */
    public void queryFolderImages(long bucketId) {
        // bucketId is bound as an argument string, so it needs no quoting.
        startQuery(TOKEN_QUERY, null, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_COLUMNS,
                MediaStore.Images.Media.BUCKET_ID + "=?", new String[]{String.valueOf(bucketId)},
                MediaStore.Images.Media.DATE_ADDED + " DESC");
    }

    /**
     * Files that are no media and none of the other kinds.
     */
    public void queryOther() {
        // MEDIA_TYPE_NONE keeps only non-media files, and SIZE>0 leaves out entries with no size.
        StringBuilder selection = new StringBuilder(MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND "
                + MediaStore.Files.FileColumns.SIZE + ">0");
        // One slot for the media type plus one for each excluded pattern: 1 + 8 + 3 + 1 = 13. They
        // are filled in the same order as the NOT LIKE clauses are appended.
        String[] args = new String[1 + DOC_TYPES.length + ZIP_TYPES.length + APK_TYPES.length];
        args[0] = String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_NONE);
        int i = 1;
        for (String[] types : new String[][]{DOC_TYPES, ZIP_TYPES, APK_TYPES}) {
            for (String type : types) {
                selection.append(" AND ").append(MediaStore.Files.FileColumns.DATA).append(" NOT LIKE ?");
                args[i++] = type;
            }
        }
        startQuery(TOKEN_QUERY, null, MediaStore.Files.getContentUri("external"), FILE_COLUMNS,
                selection.toString(), args, MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
    }

    /**
     * Points the media store row of a renamed or moved file at its new path and name.
     */
    public void updateFilePath(String name, String oldPath, String newPath) {
        // Only the row whose DATA equals oldPath exactly is changed; for a folder this is the
        // folder's own row, not the rows of the files inside it.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Files.FileColumns.DATA, newPath);
        values.put(MediaStore.Files.FileColumns.DISPLAY_NAME, name);
        Uri uri = MediaStore.Files.getContentUri("external");
        startUpdate(TOKEN_UPDATE, null, uri, values, MediaStore.Files.FileColumns.DATA + "=?", new String[]{oldPath});
    }

    /**
     * updateFileName, renameEntry and moveEntry all run this same update.
     */
    public void updateFileName(String name, String oldPath, String newPath) {
        updateFilePath(name, oldPath, newPath);
    }

    public void renameEntry(String name, String oldPath, String newPath) {
        updateFilePath(name, oldPath, newPath);
    }

    public void moveEntry(String name, String oldPath, String newPath) {
        updateFilePath(name, oldPath, newPath);
    }

    /**
     * Drops the media store rows of a deleted file or folder, and of everything that was under it.
     */
    public void deleteEntry(String path) {
        // Matches the path itself or anything beneath it. For /a/b the arguments are /a/b and
        // /a/b/%, so /a/bc is not removed.
        startDelete(TOKEN_DELETE, null, MediaStore.Files.getContentUri("external"),
                MediaStore.Files.FileColumns.DATA + "=? OR " + MediaStore.Files.FileColumns.DATA + " LIKE ?",
                new String[]{path, path + "/%"});
    }

    /**
     * Drops the media store row of one file.
     */
    public void deleteByFilePath(String path) {
        startDelete(TOKEN_DELETE, null, MediaStore.Files.getContentUri("external"),
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{path});
    }

    /**
     * Joins one "DATA LIKE ?" clause for each pattern with OR and binds the patterns as arguments;
     * the archive set, for example, gives three clauses.
     */
    private void queryFilesLike(String[] patterns) {
        StringBuilder selection = new StringBuilder();
        for (int i = 0; i < patterns.length; i++) {
            if (i > 0) {
                selection.append(" OR ");
            }
            selection.append(MediaStore.Files.FileColumns.DATA).append(" LIKE ?");
        }
        startQuery(TOKEN_QUERY, null, MediaStore.Files.getContentUri("external"), FILE_COLUMNS,
                selection.toString(), patterns, MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
    }
}
