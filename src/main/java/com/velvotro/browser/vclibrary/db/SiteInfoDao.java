/*
 * Stores site entries grouped by an integer type, through one shared ORMLite Dao created on the
 * first getInstance call. addSites wraps each Site into a SiteInfo tagged with the type, and
 * getSites reverses that by rebuilding Site objects from the rows of one type. deleteByType clears
 * one group. runInTransaction lets a caller make a delete-then-add replacement of a group commit
 * or roll back as one unit. findBySite matches a home-site entry against the stored entries.
 */
package com.velvotro.browser.vclibrary.db;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;
import com.velvotro.browser.library.util.ListUtils;
import com.velvotro.browser.vclibrary.bean.Site;
import com.velvotro.browser.vclibrary.bean.db.HomeSite;
import com.velvotro.browser.vclibrary.bean.db.SiteInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class SiteInfoDao {
    private static volatile SiteInfoDao instance;
    private Dao<SiteInfo, Long> dao;

    private SiteInfoDao(DatabaseHelper helper) throws SQLException {
        dao = helper.getDao(SiteInfo.class);
    }

    public static SiteInfoDao getInstance(DatabaseHelper helper) throws SQLException {
        if (instance == null) {
            synchronized (SiteInfoDao.class) {
                if (instance == null) {
                    instance = new SiteInfoDao(helper);
                }
            }
        }
        return instance;
    }

    public <T> void runInTransaction(Callable<T> callable) throws SQLException {
        TransactionManager.callInTransaction(dao.getConnectionSource(), callable);
    }

    public int deleteAll() throws SQLException {
        return dao.delete(dao.queryForAll());
    }

    public int deleteByType(int type) throws SQLException {
        DeleteBuilder<SiteInfo, Long> builder = dao.deleteBuilder();
        // Removes only rows of the given type and returns how many were deleted, 0 if none
        // matched.
        Where<SiteInfo, Long> where = builder.where();
        where.eq("type", type);
        return dao.delete(builder.prepare());
    }

    public SiteInfo addSiteInfo(SiteInfo info) throws SQLException {
        return dao.createIfNotExists(info);
    }

    public void addSites(List<Site> sites, int type) throws SQLException {
        for (Site site : sites) {
            // Each row is inserted on its own; outside a transaction, a failure leaves earlier
            // rows in place.
            addSiteInfo(new SiteInfo(site, type));
        }
    }

    public List<Site> getSites(int type) throws SQLException {
        List<SiteInfo> infos = getSiteInfosByType(type);
        List<Site> sites = new ArrayList<>();
        if (!ListUtils.isEmpty(infos)) {
            for (int i = 0; i < infos.size(); i++) {
                SiteInfo info = infos.get(i);
                // Only id, name, address and picture are copied back, because the type is not part
                // of Site; an empty new list is returned when nothing matches.
                sites.add(new Site(info.getSiteId(), info.getSiteName(), info.getSiteAddr(), info.getSitePic()));
            }
        }
        return sites;
    }

    public List<SiteInfo> getSiteInfosByType(int type) throws SQLException {
        return dao.queryBuilder().where().eq("type", type).query();
    }

    public SiteInfo findBySite(HomeSite site) throws SQLException {
        // Matches on either siteId or siteAddr, so a row with a different id but the same address
        // still counts; the first match is returned, or null.
        return dao.queryBuilder().where()
                .eq("siteId", site.getSiteId()).or().eq("siteAddr", site.getSiteAddr())
                .queryForFirst();
    }
}
