/*
 * Backs MediaStore's authority with one in-memory SQLite table so tests can insert, query, update
 * and delete file rows through a ContentResolver. Tests register it with
 * Robolectric.setupContentProvider, add() builds a row from a real file, and every operation
 * routes its URI through typed(), which turns a numeric last segment into an _id clause and an
 * images, audio or video path into a media_type clause.
 */
package com.velvotro.browser.download;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/** Test stand-in for the system MediaStore (Robolectric has none): one files table; deleting a row deletes its file. */
public class MediaStoreStandIn extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A null path gives a database with no backing file, so rows live only as long as this
        // provider instance.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files(_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT, title TEXT,"
                + " mime_type TEXT, media_type INTEGER DEFAULT 0, _size INTEGER DEFAULT 0, date_added INTEGER DEFAULT 0,"
                + " date_modified INTEGER DEFAULT 0, bucket_id INTEGER, bucket_display_name TEXT)");
        return true;
    }

    public static Uri add(android.content.Context context, File file, int mediaType) {
        ContentValues v = new ContentValues();
        v.put("_data", file.getPath());
        v.put("_display_name", file.getName());
        v.put("title", file.getName());
        v.put("media_type", mediaType);
        v.put("_size", file.length());
        // date_added is in seconds (lastModified milliseconds / 1000), and bucket_id hashes the
        // lowercased parent path so files in one folder share a bucket; the file needs a parent
        // directory.
        v.put("date_added", file.lastModified() / 1000);
        v.put("bucket_id", file.getParent().toLowerCase().hashCode());
        v.put("bucket_display_name", file.getParentFile().getName());
        return context.getContentResolver().insert(MediaStore.Files.getContentUri("external"), v);
    }

    private static String typed(Uri uri, String selection) {
        String path = uri.getPath();
        String type = path.contains("/images/") ? "1" : path.contains("/audio/") ? "2" : path.contains("/video/") ? "3" : null;
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) {
            selection = "_id=" + last + (selection == null ? "" : " AND (" + selection + ")");
        }
        if (type == null) return selection;
        return "media_type=" + type + (selection == null ? "" : " AND (" + selection + ")");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        return db.query("files", projection, typed(uri, selection), args, null, null, order);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return Uri.withAppendedPath(uri, String.valueOf(db.insert("files", null, values)));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // The files named in _data are removed before their rows, using the same selection, so
        // both cover the same set.
        Cursor c = db.query("files", new String[]{"_data"}, typed(uri, selection), args, null, null, null);
        while (c.moveToNext()) new File(c.getString(0)).delete();
        c.close();
        return db.delete("files", typed(uri, selection), args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update("files", values, typed(uri, selection), args);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
