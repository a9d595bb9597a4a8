/*
 * Creates and migrates the single SQLite database, at schema version 4, that the DAOs in this
 * package reach through ORMLite. Each DAO singleton builds its Dao from the helper returned by
 * getInstance, so getInstance must run before any DAO is created. Android calls onCreate on a
 * fresh database, which creates all seven entity tables. It calls onUpgrade when an older version
 * is found, which creates only the tables listed for that old version. SQL failures in both
 * callbacks are printed and swallowed, so opening continues even if a table could not be made.
 */
package com.velvotro.browser.vclibrary.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.velvotro.browser.vclibrary.bean.db.HistoryRecord;
import com.velvotro.browser.vclibrary.bean.db.HomeSite;
import com.velvotro.browser.vclibrary.bean.db.SearchRecord;
import com.velvotro.browser.vclibrary.bean.db.SiteInfo;
import com.velvotro.browser.vclibrary.bean.db.SiteListVersion;
import com.velvotro.browser.vclibrary.bean.db.SystemNews;
import com.velvotro.browser.vclibrary.bean.db.UserHomeSite;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Volatile so the double-checked lock in getInstance never hands another thread a half-built
     * helper.
     */
    private static volatile DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        // Opens polar_browser.db at schema version 4; a device holding a lower version receives
        // onUpgrade with its old number.
        super(context, "polar_browser.db", null, 4);
    }

    /**
     * Only the context from the first call is used; later calls return the same helper and ignore
     * their argument.
     */
    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    instance = new DatabaseHelper(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // The if-not-exists form makes each call harmless when a table already exists, so a partly
        // built database does not fail here.
        try {
            TableUtils.createTableIfNotExists(connectionSource, SystemNews.class);
            TableUtils.createTableIfNotExists(connectionSource, SiteInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, HomeSite.class);
            TableUtils.createTableIfNotExists(connectionSource, SiteListVersion.class);
            TableUtils.createTableIfNotExists(connectionSource, SearchRecord.class);
            TableUtils.createTableIfNotExists(connectionSource, HistoryRecord.class);
            TableUtils.createTableIfNotExists(connectionSource, UserHomeSite.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Each case creates the tables listed for that old version and ends in break, so exactly
        // one case runs per upgrade. Example: oldVersion 2 creates HistoryRecord and UserHomeSite,
        // and SearchRecord is left alone. Versions outside 1 to 3 match no case and change
        // nothing, and existing tables are never altered.
        switch (oldVersion) {
            case 1:
                try {
                    TableUtils.createTableIfNotExists(connectionSource, SearchRecord.class);
                    TableUtils.createTableIfNotExists(connectionSource, HistoryRecord.class);
                    TableUtils.createTableIfNotExists(connectionSource, UserHomeSite.class);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    TableUtils.createTableIfNotExists(connectionSource, HistoryRecord.class);
                    TableUtils.createTableIfNotExists(connectionSource, UserHomeSite.class);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    TableUtils.createTableIfNotExists(connectionSource, UserHomeSite.class);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
