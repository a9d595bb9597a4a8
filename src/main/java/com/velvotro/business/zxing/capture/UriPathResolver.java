/*
 * Turns a picked image Uri into a file-system path, or null when it cannot. Document Uris are
 * split on their document id and handled by provider authority. External storage builds the path
 * on the primary volume, downloads look up a numeric id in the public downloads table, and media
 * documents look up the image by _ID. Plain content Uris are queried directly for their DATA
 * column and file Uris give their path; every other case yields null. queryDataColumn is the one
 * query path behind all lookups and turns failures into null.
 */
package com.velvotro.business.zxing.capture;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Finds the file path behind an image Uri from the picker (document, media or file Uris).
 */
public class UriPathResolver {

    public static String resolvePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // For example, primary:DCIM/a.jpg splits into primary and DCIM/a.jpg, which gives the
            // external storage directory followed by /DCIM/a.jpg.
            String[] split = docId.split(":");
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // Only the primary volume is resolved; ids for other volumes fall through to the
                // null below.
                if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                try {
                    // A non-numeric id such as raw:/storage/x.jpg makes parseLong throw, which the
                    // catch below handles.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return queryDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    // A raw: id carries the path itself after the prefix, and any other
                    // non-numeric id gives null.
                    return split.length > 1 && "raw".equals(split[0]) ? split[1] : null;
                }
            } else if ("com.android.providers.media.documents".equals(authority) && split.length > 1) {
                return queryDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
            }
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return queryDataColumn(context, uri, null, null);
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Returns the DATA column of the first matching row. It gives null when there is no row, the
     * cursor is null or the query throws, and it closes any cursor it opened.
     */
    private static String queryDataColumn(Context context, Uri uri, String selection, String[] args) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, args, null);
            if (cursor != null && cursor.moveToFirst()) {
                // A missing column throws here, which the catch turns into a null result.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception ignore) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
