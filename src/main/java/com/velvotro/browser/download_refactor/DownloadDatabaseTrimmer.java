/*
 * Runs a background thread that deletes the oldest finished download rows from the downloads
 * content provider. The constructor starts the first trim, and recordInsert starts another on
 * every 250th insert. ensureTrimThread and recordInsert share one lock, so two callers cannot both
 * start a thread, and a new thread starts only when the previous trim has ended. Rows are read in
 * ascending lastmod order, so the rows passed over first are the oldest.
 */
package com.velvotro.browser.download_refactor;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.io.File;

class DownloadDatabaseTrimmer {
    private final Context context;
    private final File filesDir;
    private final File externalDir;
    private int trimCount = 0;
    private int insertCount = 0;
    private Thread trimThread = null;

    public DownloadDatabaseTrimmer(Context context) {
        this.context = context;
        this.externalDir = com.velvotro.browser.utils.FileUtils.getExternalDir();
        this.filesDir = context.getFilesDir();
        ensureTrimThread();
    }

    private synchronized void ensureTrimThread() {
        // A trim that is still running is left alone, and a request that arrives meanwhile is
        // dropped rather than queued.
        if (trimThread == null || !trimThread.isAlive()) {
            trimThread = new Thread() {
                @Override
                public void run() {
                    trimDatabase();
                }
            };
            trimThread.start();
        }
    }

    // Keeps at most 1000 finished downloads, deleting the oldest ones first.
    private void trimDatabase() {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(DownloadContract.CONTENT_URI,
                    new String[]{"_id"},
                    "status >= '200'",
                    null,
                    "lastmod");
            if (cursor == null) {
                Log.e("downloads", "null cursor in trimDatabase");
                return;
            }
            if (cursor.moveToFirst()) {
                // Rows beyond the limit are deleted, oldest first: 1203 rows give count 203, so
                // the first 203 ids are removed. With 1000 rows or fewer, count is zero or
                // negative and the loop never runs.
                int count = cursor.getCount() - 1000;
                int idColumn = cursor.getColumnIndexOrThrow("_id");
                for (int i = count; i > 0; i--) {
                    context.getContentResolver().delete(ContentUris.withAppendedId(DownloadContract.CONTENT_URI,
                            cursor.getLong(idColumn)), null, null);
                    // Stops early if the cursor runs out before count rows have been deleted.
                    if (!cursor.moveToNext()) {
                        break;
                    }
                }
            }
        } catch (SQLiteException e) {
            // A database error ends this trim with only a warning; the finally block still closes
            // the cursor.
            Log.w("downloads", "trimDatabase failed with exception: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    synchronized void recordInsert() {
        this.insertCount++;
        // Triggers on insert 250, 500, 750 and so on; inserts in between never start a trim.
        if (this.insertCount % 250 == 0) {
            ensureTrimThread();
        }
    }
}
