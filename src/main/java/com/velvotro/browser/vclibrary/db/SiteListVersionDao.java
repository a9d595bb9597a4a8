/*
 * Reads and writes site-list version rows, looked up by integer type, through one shared ORMLite
 * Dao created on the first getInstance call.
 */
package com.velvotro.browser.vclibrary.db;

import com.j256.ormlite.dao.Dao;
import com.velvotro.browser.vclibrary.bean.db.SiteListVersion;

import java.sql.SQLException;

public class SiteListVersionDao {
    private static volatile SiteListVersionDao instance;
    private Dao<SiteListVersion, Long> dao;

    private SiteListVersionDao(DatabaseHelper helper) throws SQLException {
        dao = helper.getDao(SiteListVersion.class);
    }

    public static SiteListVersionDao getInstance(DatabaseHelper helper) throws SQLException {
        if (instance == null) {
            synchronized (SiteListVersionDao.class) {
                if (instance == null) {
                    instance = new SiteListVersionDao(helper);
                }
            }
        }
        return instance;
    }

    public int deleteAll() throws SQLException {
        return dao.delete(dao.queryForAll());
    }

    public SiteListVersion addVersion(SiteListVersion version) throws SQLException {
        // If the version's id already exists, the stored row is returned unchanged; changing it
        // requires updateVersion.
        return dao.createIfNotExists(version);
    }

    public int updateVersion(SiteListVersion version) throws SQLException {
        return dao.update(version);
    }

    public SiteListVersion findByType(int type) throws SQLException {
        // Returns the first row with this type; null means no row of this type exists yet.
        return dao.queryBuilder().where().eq("type", type).queryForFirst();
    }
}
