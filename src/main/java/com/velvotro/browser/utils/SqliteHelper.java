/*
 * Wraps an SQLiteOpenHelper and opens its readable and writable databases lazily on first use.
 * Writes are serialized under a lock; queries are not.
 */
package com.velvotro.browser.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SqliteHelper {
    private SQLiteOpenHelper helper;
    private SQLiteDatabase readableDb;
    private SQLiteDatabase writableDb;
    /**
     * volatile, so the unlocked first check in ensureDbOpened sees a completed open.
     */
    private volatile boolean dbOpened = false;
    private Object lock = new Object();

    public SqliteHelper(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /**
     * Double-checked opening. A failed open leaves dbOpened false, so the next call tries again.
     */
    private void ensureDbOpened() {
        if (dbOpened)
            return;

        synchronized (lock) {
            if (dbOpened)
                return;
            try {
                readableDb = helper.getReadableDatabase();
                writableDb = helper.getWritableDatabase();
                dbOpened = true;
            } catch (Exception e) {
                Logger.logError("SqliteHelper", "[ensureDbOpened] exception" + e);
                readableDb = null;
                writableDb = null;
                dbOpened = false;
            }
        }
    }

    public void execSqlWrite(String sql) {
        // The monitor is reentrant, so ensureDbOpened can take the lock again here. If opening
        // failed, writableDb is null, and the resulting exception is caught and logged.
        synchronized (lock) {
            ensureDbOpened();
            try {
                writableDb.execSQL(sql);
            } catch (Exception e) {
                Logger.logWarning("SqliteHelper", "[execSqlWrite]" + Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Returns null on failure; otherwise the caller owns the cursor and must close it.
     */
    public Cursor query(String sql, String[] params) {
        ensureDbOpened();
        try {
            return readableDb.rawQuery(sql, params);
        } catch (Exception e) {
            Logger.logWarning("SqliteHelper", "[query]" + Log.getStackTraceString(e));
        }
        return null;
    }
}
