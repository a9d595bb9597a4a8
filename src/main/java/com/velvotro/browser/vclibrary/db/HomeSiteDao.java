/*
 * Manages the ordered list of home-page site rows through one shared ORMLite Dao, created on the
 * first getInstance call. Callers add rows singly or in bulk, look them up by siteId, and read
 * them back sorted by their order column. updateOrder rewrites a row's position. runInTransaction
 * lets a caller group such calls so that a bulk replacement either commits fully or rolls back.
 */
package com.velvotro.browser.vclibrary.db;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.velvotro.browser.vclibrary.bean.db.HomeSite;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public class HomeSiteDao {
    private static volatile HomeSiteDao instance;
    private Dao<HomeSite, Long> dao;

    private HomeSiteDao(DatabaseHelper helper) throws SQLException {
        dao = helper.getDao(HomeSite.class);
    }

    public static HomeSiteDao getInstance(DatabaseHelper helper) throws SQLException {
        if (instance == null) {
            synchronized (HomeSiteDao.class) {
                if (instance == null) {
                    instance = new HomeSiteDao(helper);
                }
            }
        }
        return instance;
    }

    /**
     * Runs the callable in one database transaction; its return value is discarded, and if it
     * throws, the transaction rolls back and the failure surfaces as SQLException.
     */
    public <T> void runInTransaction(Callable<T> callable) throws SQLException {
        TransactionManager.callInTransaction(dao.getConnectionSource(), callable);
    }

    public int deleteAll() throws SQLException {
        // Loads every row first, then deletes that list in one call; an empty table yields 0.
        List<HomeSite> all = dao.queryForAll();
        return dao.delete(all);
    }

    public HomeSite addSite(HomeSite site) throws SQLException {
        return dao.createIfNotExists(site);
    }

    public int updateSite(HomeSite site) throws SQLException {
        return dao.update(site);
    }

    public void addSites(List<HomeSite> sites) throws SQLException {
        // Each insert is a separate call; a failure midway leaves earlier rows written unless this
        // runs inside runInTransaction.
        for (HomeSite site : sites) {
            dao.createIfNotExists(site);
        }
    }

    public HomeSite findBySiteId(String siteId) throws SQLException {
        return dao.queryBuilder().where().eq("siteId", siteId).queryForFirst();
    }

    public List<HomeSite> getAllSites() throws SQLException {
        // Ascending by order, so the lowest order value comes first.
        return dao.queryBuilder().orderBy("order", true).query();
    }

    public void updateOrder(HomeSite site, long newOrder) throws SQLException {
        // The passed object is changed before the write, and update saves every column of it, not
        // just order.
        site.setOrder(newOrder);
        updateSite(site);
    }
}
