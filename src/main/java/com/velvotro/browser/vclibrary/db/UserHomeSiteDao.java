/*
 * Manages the user's own ordered home-site rows through one shared ORMLite Dao, created on the
 * first getInstance call. It follows HomeSiteDao but has no transaction helper. Rows are added
 * singly or in bulk, found by siteId, and read back sorted by order.
 */
package com.velvotro.browser.vclibrary.db;

import com.j256.ormlite.dao.Dao;
import com.velvotro.browser.vclibrary.bean.db.UserHomeSite;

import java.sql.SQLException;
import java.util.List;

public class UserHomeSiteDao {
    private static volatile UserHomeSiteDao instance;
    private Dao<UserHomeSite, Long> dao;

    private UserHomeSiteDao(DatabaseHelper helper) throws SQLException {
        dao = helper.getDao(UserHomeSite.class);
    }

    public static UserHomeSiteDao getInstance(DatabaseHelper helper) throws SQLException {
        if (instance == null) {
            synchronized (UserHomeSiteDao.class) {
                if (instance == null) {
                    instance = new UserHomeSiteDao(helper);
                }
            }
        }
        return instance;
    }

    public int deleteAll() throws SQLException {
        List<UserHomeSite> all = dao.queryForAll();
        return dao.delete(all);
    }

    public UserHomeSite addSite(UserHomeSite site) throws SQLException {
        return dao.createIfNotExists(site);
    }

    /**
     * Private, so outside code can rewrite a row only through updateOrder.
     */
    private int updateSite(UserHomeSite site) throws SQLException {
        return dao.update(site);
    }

    public void addSites(List<UserHomeSite> sites) throws SQLException {
        for (UserHomeSite site : sites) {
            // Each insert is a separate call; a failure midway leaves the rows already written.
            dao.createIfNotExists(site);
        }
    }

    public UserHomeSite findBySiteId(String siteId) throws SQLException {
        return dao.queryBuilder().where().eq("siteId", siteId).queryForFirst();
    }

    public List<UserHomeSite> getAllSites() throws SQLException {
        // Ascending by order, lowest value first.
        return dao.queryBuilder().orderBy("order", true).query();
    }

    public void updateOrder(UserHomeSite site, long newOrder) throws SQLException {
        // The caller's object is modified before the write, which saves all of its columns.
        site.setOrder(newOrder);
        updateSite(site);
    }
}
