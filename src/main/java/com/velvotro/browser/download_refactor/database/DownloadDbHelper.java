package com.velvotro.browser.download_refactor.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Schema of the download database: the downloads table, with status codes numbered like the
 * system download provider, and the request headers of each download.
 */
public class DownloadDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "downloads.db";
    private static final int DB_VERSION = 1;

    public DownloadDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE downloads("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "uri TEXT,"
                + "method INTEGER,"
                + "entity TEXT,"
                + "file TEXT,"
                + "download_file TEXT,"
                + "mimetype TEXT,"
                + "viruscheck INTEGER DEFAULT -1,"
                + "visibility INTEGER,"
                + "control INTEGER DEFAULT 0,"
                + "status INTEGER DEFAULT 189,"
                + "numfailed INTEGER DEFAULT 0,"
                + "lastmod BIGINT,"
                + "notificationextras TEXT,"
                + "cookiedata TEXT,"
                + "useragent TEXT,"
                + "referer TEXT,"
                + "total_bytes INTEGER DEFAULT -1,"
                + "current_bytes INTEGER DEFAULT 0,"
                + "etag TEXT,"
                + "scanned BOOLEAN DEFAULT 0,"
                + "deleted BOOLEAN NOT NULL DEFAULT 0,"
                + "allowed_network_types INTEGER NOT NULL DEFAULT 0,"
                + "allow_roaming INTEGER NOT NULL DEFAULT 1,"
                + "allow_metered INTEGER NOT NULL DEFAULT 1,"
                + "allow_write BOOLEAN NOT NULL DEFAULT 0,"
                + "bypass_recommended_size_limit INTEGER NOT NULL DEFAULT 0,"
                + "is_visible_in_downloads_ui BOOLEAN NOT NULL DEFAULT 1,"
                + "continuing_state INTEGER DEFAULT 0,"
                + "errorMsg TEXT)");
        db.execSQL("CREATE TABLE request_headers("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "download_id INTEGER NOT NULL,"
                + "header TEXT NOT NULL,"
                + "value TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS request_headers");
        db.execSQL("DROP TABLE IF EXISTS downloads");
        onCreate(db);
    }
}
