/*
 * Keeps a SQLite database named files_scan_db holding one apk_list table. onCreate and onUpgrade
 * both build the schema through createTables, so it is defined in one place.
 */
package com.velvotro.browser.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FilesScanDbHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on databases created with a lower
     * version.
     */
    private static final int DATABASE_VERSION = 2;

    private static final String DATABASE_NAME = "files_scan_db";

    public FilesScanDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public void createApkListTable(SQLiteDatabase db) {
        try {
            // IF NOT EXISTS means running this against an existing table does nothing and raises
            // no error.
            db.execSQL("CREATE TABLE IF NOT EXISTS apk_list(_id_apk INTEGER PRIMARY KEY,"
                    + " icon TEXT, name TEXT, path TEXT, date_add TEXT, installed INTEGER,"
                    + " size TEXT )");
        } catch (SQLException e) {
            throw e;
        }
    }

    public void createTables(SQLiteDatabase db) {
        createApkListTable(db);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables (db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping first makes createTables build the current schema, so every stored apk_list row
        // is lost on upgrade.
        db.execSQL("DROP TABLE IF EXISTS apk_list");
        createTables(db);
    }
}
