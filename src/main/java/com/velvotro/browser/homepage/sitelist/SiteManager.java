/*
 * Stores and reads the browser's home page sites. The home list lives in one of two tables chosen
 * by login state: the user table when logged in, the plain home table otherwise. A singleton keeps
 * an in-memory copy of that list and of the frequently visited history. New home sites are checked
 * for free slots and duplicates before they are added. Default sites are seeded from an asset
 * file, and per-category site lists are saved with version records. Writes to the home list post
 * SyncHomeSiteEvent so listeners can refresh.
 */
package com.velvotro.browser.homepage.sitelist;

import okio.BufferedSource;
import okio.Okio;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.velvotro.browser.JuziApp;
import com.velvotro.browser.analytics.Statistics;
import com.velvotro.browser.homepage.customlogo.JsonUtils;
import com.velvotro.browser.homepage.sitelist.recommand.exception.RecommandLoadException;
import com.velvotro.browser.homepage.sitelist.recommand.exception.RecommandParseException;
import com.velvotro.browser.library.util.ListUtils;
import com.velvotro.browser.loginassistant.login.LoginManager;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.push.listener.PushListener;
import com.velvotro.browser.sync.HomeSiteSync;
import com.velvotro.browser.utils.Logger;
import com.velvotro.browser.utils.UrlUtils;
import com.velvotro.browser.vclibrary.common.ResultCallback;
import com.velvotro.browser.vclibrary.db.DatabaseHelper;
import com.velvotro.browser.vclibrary.db.HistoryRecordDao;
import com.velvotro.browser.vclibrary.db.HomeSiteDao;
import com.velvotro.browser.vclibrary.db.SiteInfoDao;
import com.velvotro.browser.vclibrary.db.SiteListVersionDao;
import com.velvotro.browser.vclibrary.db.UserHomeSiteDao;
import com.velvotro.browser.vclibrary.imageloader.CommonUtils;
import com.velvotro.browser.vclibrary.imageloader.SiteConverter;
import com.velvotro.browser.vclibrary.bean.Site;
import com.velvotro.browser.vclibrary.bean.SiteList;
import com.velvotro.browser.vclibrary.bean.db.HistoryRecord;
import com.velvotro.browser.vclibrary.bean.db.HomeSite;
import com.velvotro.browser.vclibrary.bean.db.SiteInfo;
import com.velvotro.browser.vclibrary.bean.db.SiteListVersion;
import com.velvotro.browser.vclibrary.bean.db.UserHomeSite;
import com.velvotro.browser.vclibrary.bean.events.SyncDatabaseEvent;
import com.velvotro.browser.vclibrary.bean.events.SyncHomeSiteEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

public class SiteManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile SiteManager instance;

    /**
     * Filled lazily by getHomeSites, replaced by loadDefaultSites and emptied by clearSiteCache. A
     * null or empty value both trigger a fresh query.
     */
    private List<HomeSite> siteCache = null;

    /**
     * 内部缓存的历史记录
     */
    private List<HistoryRecord> historyCache = null;

    /**
     * The application context is held, so the singleton never keeps an activity alive.
     */
    private Context context;
    private String siteKey = null;

    private SiteManager() {
        context = JuziApp.getAppContext();
    }

    public static SiteManager getInstance() {
        // The first check skips locking once the instance exists. The second stops two threads
        // that both saw null from each creating one.
        if (instance == null) {
            synchronized (SiteManager.class) {
                if (instance == null) {
                    instance = new SiteManager();
                }
            }
        }
        return instance;
    }

    public List<HomeSite> getHomeSites() {
        // If the query throws, the error is printed and the old value is returned, which may be
        // null. An empty result is queried again on the next call.
        if (ListUtils.isEmpty(siteCache)) {
            try {
                siteCache = queryHomeSites();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return siteCache;
    }


    /**
     * The "SiteIdAdd" entry's order is the slot for the new site. Returns false when the name or
     * address is null, or when no add entry is stored. Throws RecommandParseException when the
     * list is full and RecommandLoadException for a duplicate.
     */
    public boolean addSite(Site site, boolean isCustom) throws SQLException, RecommandParseException, RecommandLoadException {
        if (LoginManager.getInstance().isLoggedIn()) {
            UserHomeSiteDao userSiteDao = UserHomeSiteDao.getInstance(DatabaseHelper.getInstance(context));

            if (site.getSiteAddr() == null || site.getSiteName() == null) {
                return false;
            }

            UserHomeSite addSite = userSiteDao.findBySiteId("SiteIdAdd");

            if (addSite == null) {
                return false;
            }
            // For example, with the add entry at order 5, the new site gets order 5 and the add
            // entry moves to 6. At order 19 or more, no slot is left.
            long order = addSite.getOrder();

            //超出19个网址(20个-1个添加按钮)
            if (order >= 19L) {
                throw new RecommandParseException();
            }

            //添加的已经存在了
            if (isSiteExists(site)) {
                throw new RecommandLoadException();
            }

            // The site is inserted before the add entry is moved, so both share one order only
            // between these two calls.
            userSiteDao.addSite(new UserHomeSite(site, order, isCustom));
            userSiteDao.updateOrder(addSite, order + 1);
        } else {
            HomeSiteDao homeSiteDao = HomeSiteDao.getInstance(DatabaseHelper.getInstance(context));

            if (site.getSiteAddr() == null || site.getSiteName() == null) {
                return false;
            }

            HomeSite addSite = homeSiteDao.findBySiteId("SiteIdAdd");

            if (addSite == null) {
                return false;
            }
            long order = addSite.getOrder();

            //超出19个网址(20个-1个添加按钮)
            if (order >= 19L) {
                throw new RecommandParseException();
            }

            //添加的已经存在了
            if (isSiteExists(site)) {
                throw new RecommandLoadException();
            }

            homeSiteDao.addSite(new HomeSite(site, order, isCustom));
            homeSiteDao.updateOrder(addSite, order + 1);
            // Only the logged-out branch marks the home list as modified.
            ConfigManager.getInstance().setModifiedHomeSite(true);
        }
        // Posted only after a successful add. Early returns and throws skip it.
        EventBus.getDefault().post(new SyncHomeSiteEvent());

        return true;
    }

    public boolean isSiteExists(Site site) throws SQLException {
        // Reads the database on each call, not siteCache. A site matches by a non-empty equal site
        // id, or by an address that UrlUtils.isSameUrl treats as the same.
        List<HomeSite> sites = queryHomeSites();

        if (CommonUtils.isEmpty(sites)) {
            return false;
        }

        String siteId = site.getSiteId();
        String siteAddr = site.getSiteAddr();

        for (HomeSite element : sites) {
            if (!TextUtils.isEmpty(element.getSiteId()) && CommonUtils.objectEquals(element.getSiteId(), siteId)) {
                return true;
            }
            if (UrlUtils.isSameUrl(element.getSiteAddr(), siteAddr)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 从数据读取主页网址列表
     */
    public List<HomeSite> queryHomeSites() throws SQLException {
        // When logged in and the user table is empty, the list comes from HomeSiteSync instead.
        // Stored user rows are converted to HomeSite.
        if (LoginManager.getInstance().isLoggedIn()) {
            UserHomeSiteDao userHomeSiteDao = UserHomeSiteDao.getInstance(DatabaseHelper.getInstance(context));
            List<UserHomeSite> sites = userHomeSiteDao.getAllSites();
            if (ListUtils.isEmpty(sites)) {
                return HomeSiteSync.getInstance().loadHomeSites();
            } else {
                return SiteConverter.toHomeSites(sites);
            }
        } else {
            HomeSiteDao homeSiteDao = HomeSiteDao.getInstance(DatabaseHelper.getInstance(context));
            return homeSiteDao.getAllSites();
        }
    }

    /**
     * 最常访问的网站列表
     */
    public List<HistoryRecord> getHistoryRecords() {
        // Takes the 5 most frequent history records and drops those already on the home page, so
        // fewer than 5 may remain. The result is cached until it comes back empty or
        // setHistoryCache replaces it.
        if (ListUtils.isEmpty(historyCache)) {
            try {
                HistoryRecordDao historyRecordDao = HistoryRecordDao.getInstance(DatabaseHelper.getInstance(JuziApp.getAppContext()));
                List<HistoryRecord> historyRecords = historyRecordDao.getFrequentHistory(5);

                // The cache is replaced before the loop. If a later query throws, it keeps only
                // the records added so far.
                historyCache = new ArrayList<>();

                for (int i = 0; i < historyRecords.size(); i++) {
                    HistoryRecord record = historyRecords.get(i);
                    // Each record triggers its own home site query, so up to 5 database reads.
                    if (!isHistoryInHomeSites(record)) {
                        historyCache.add(record);
                    }
                }

                // The statistic is logged only when all 5 records survive the filter and the
                // visited flag is set, and that count is then cleared.
                if (historyCache.size() == 5) {
                    if (ConfigManager.getInstance().isVisitedSite()) {
                        Statistics.logPair("最常访问", "网站达到5个");
                        ConfigManager.getInstance().clearVisitedSiteCount();
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return historyCache;
    }


    /**
     * 判断历史访问网站是否已存在于Home列表
     */
    public boolean isHistoryInHomeSites(HistoryRecord record) throws SQLException {
        // A record with an empty address never matches any home site.
        List<HomeSite> sites = queryHomeSites();

        if (CommonUtils.isEmpty(sites)) {
            return false;
        }

        String recordAddr = record.getHistoryAddr();

        for (HomeSite element : sites) {
            if (!TextUtils.isEmpty(recordAddr)
                    && UrlUtils.isSameUrl(element.getSiteAddr(), recordAddr)) {
                return true;
            }
        }
        return false;
    }

    // 总是读取默认的英文网址列表，参数未被使用
    private List<HomeSite> readDefaultSitesFromAssets(String country) throws IOException {
        String fileName = "homesite_" + "en_default" + ".txt";

        // Opening a missing asset throws IOException. The finally block closes the source even
        // when reading fails.
        BufferedSource source = Okio.buffer(Okio.source(context.getAssets().open(fileName)));
        String text;
        try {
            text = source.readUtf8();
        } finally {
            source.close();
        }
        // The anonymous TypeToken keeps the generic List<HomeSite> type for Gson.
        return (List<HomeSite>) JsonUtils.fromJson(text, new TypeToken<List<HomeSite>>() {
        }.getType());
    }

    public void loadDefaultSites(String lang, String country, String variant) throws IOException, SQLException {
        String siteKey = SiteConverter.getLocale(lang, country, variant);
        siteCache = readDefaultSitesFromAssets(siteKey);

        //过滤youtube
        for (HomeSite site : siteCache) {
            // The YouTube filter applies only once JuziApp.appCreated is true.
            if (JuziApp.appCreated) {
                if ("YouTube".equals(site.getSiteName())) {
                    siteCache.remove(site);
                    return;
                }
            }
        }

        // Sorts by ascending order. For orders 3 and 1 the difference is 2, so the first site goes
        // after the second.
        Collections.sort(siteCache, new Comparator<HomeSite>() {
            @Override
            public int compare(HomeSite o1, HomeSite o2) {
                return (int) (o1.getOrder() - o2.getOrder());
            }
        });

        HomeSiteDao homeSiteDao = HomeSiteDao.getInstance(DatabaseHelper.getInstance(context));
        // Home sites, version records and category site info are cleared and the defaults inserted
        // in one transaction. A failure at any step leaves none of it committed.
        homeSiteDao.runInTransaction(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                homeSiteDao.deleteAll();

                SiteListVersionDao versionDao = SiteListVersionDao.getInstance(DatabaseHelper.getInstance(context));
                versionDao.deleteAll();

                SiteInfoDao siteInfoDao = SiteInfoDao.getInstance(DatabaseHelper.getInstance(context));
                siteInfoDao.deleteAll();
                for (HomeSite site : siteCache) {
                    homeSiteDao.addSite(site);
                }
                return null;
            }
        });
        // Reached only after the transaction succeeds, so a failure leaves the home list unmarked
        // as initialised.
        ConfigManager.getInstance().markHomeSiteInited();
    }

    /**
     * 是否包含"SiteIdAdd"添加网址入口
     */
    public boolean containsAddSiteId(List<UserHomeSite> sites) {
        // A null or empty list has no add entry. TextUtils.equals also treats a null site id as no
        // match.
        if (ListUtils.isEmpty(sites)) {
            return false;
        }
        for (UserHomeSite site : sites) {
            if (TextUtils.equals("SiteIdAdd", site.getSiteId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 从数据库获取网址列表
     */
    public void loadSiteListFromLocal(final int type, final ResultCallback<List<Site>> callback) {
        Logger.logError("SiteManager", "loadSiteListFromLocal");
        // Runs on the calling thread and calls back once. Sites already on the home page are left
        // out, with one database query per site. Any exception goes to onError.
        try {
            SiteInfoDao siteInfoDao = SiteInfoDao.getInstance(DatabaseHelper.getInstance(context));
            List<Site> sites = siteInfoDao.getSites(type);
            List<Site> result = new ArrayList<>();
            for (Site site : sites) {
                if (!isSiteExists(site)) {
                    result.add(site);
                }
            }

            callback.onSuccess(result);
        } catch (Exception e) {
            callback.onError(e);
        }
    }


    public void queryLocalSiteList(final int type, PushListener callback) {
        // Unlike loadSiteListFromLocal, it keeps sites already on the home page and reports an
        // empty result through onEmpty. A null callback is allowed, and only SQLException is
        // caught.
        try {
            SiteInfoDao siteInfoDao = SiteInfoDao.getInstance(DatabaseHelper.getInstance(context));
            List<Site> sites = siteInfoDao.getSites(type);

            if (ListUtils.isEmpty(sites)) {
                if (callback != null) {
                    callback.onEmpty();
                }
            } else {
                if (callback != null) {
                    callback.onResult(sites);
                }
            }
        } catch (SQLException e) {
            if (callback != null) {
                callback.onError(e);
            }
        }
    }

    public void saveHomeSites(List<HomeSite> sites) throws SQLException {
        // Deletes the whole table for the current login state and writes the given list in its
        // place. siteCache is not touched, so getHomeSites returns the old list until
        // clearSiteCache is called.
        if (LoginManager.getInstance().isLoggedIn()) {
            UserHomeSiteDao userHomeSiteDao = UserHomeSiteDao.getInstance(DatabaseHelper.getInstance(context));
            userHomeSiteDao.deleteAll();

            List<UserHomeSite> userHomeSites = new ArrayList<>();
            for (HomeSite homeSite : sites) {
                UserHomeSite site = new UserHomeSite();
                site.setSiteId(homeSite.getSiteId());
                site.setSiteName(homeSite.getSiteName());
                site.setSiteAddr(homeSite.getSiteAddr());
                site.setSitePic(homeSite.getSitePic());
                site.setOrder(homeSite.getOrder());
                site.setCustom(homeSite.isCustom());
                // The id is copied too, so each row keeps the id it had as a HomeSite.
                site.setId(homeSite.getId());

                userHomeSites.add(site);
            }
            userHomeSiteDao.addSites(userHomeSites);
        } else {
            HomeSiteDao homeSiteDao = HomeSiteDao.getInstance(DatabaseHelper.getInstance(context));
            homeSiteDao.deleteAll();
            homeSiteDao.addSites(sites);
        }

        EventBus.getDefault().post(new SyncHomeSiteEvent());
    }


    /**
     * The next getHomeSites call queries the database again.
     */
    public void clearSiteCache() {
        if (siteCache != null) {
            siteCache = null;
        }
    }


    public void saveSiteList2Local(final int type, final SiteListVersion version, final SiteList siteList, final ResultCallback<Void> callback) {
        Logger.logError("SiteManager", "saveSiteList2Local");
        try {
            final SiteInfoDao siteInfoDao = SiteInfoDao.getInstance(DatabaseHelper.getInstance(context));
            final SiteListVersionDao versionDao = SiteListVersionDao.getInstance(DatabaseHelper.getInstance(context));
            // The delete and insert for this category share a transaction, so a failed insert
            // keeps the old sites.
            siteInfoDao.runInTransaction(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    siteInfoDao.deleteByType(type);
                    siteInfoDao.addSites(siteList.getSiteList(), type);
                    return null;
                }
            });

            // An id of 0 takes the insert path, and any other id updates the stored version. This
            // write is outside the transaction above.
            if (version.getId() == 0) {
                versionDao.addVersion(version);
            } else {
                versionDao.updateVersion(version);
            }
            callback.onSuccess(null);
        } catch (Exception e) {
            callback.onError(e);
        }
    }

    /**
     * 数据库保存网址列表
     */
    public void saveHomeSiteList2Local(final List<HomeSite> homeSiteList) {
        Logger.logError("SiteManager", "saveHomeSiteList2Local");
        // Always writes the logged-out home table, whatever the login state. A null or empty list
        // leaves that table empty. Errors are only printed, and no sync event is posted.
        try {
            final HomeSiteDao homeSiteDao = HomeSiteDao.getInstance(DatabaseHelper.getInstance(context));
            homeSiteDao.runInTransaction(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    homeSiteDao.deleteAll();
                    if (!ListUtils.isEmpty(homeSiteList)) {
                        for (int i = 0; i < homeSiteList.size(); i++) {
                            homeSiteDao.addSite(homeSiteList.get(i));
                        }
                    }

                    return null;
                }
            });
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works on the logged-out home table only. Each home site with a matching SiteInfo is rebuilt
     * from that info, keeping its id and order, with the custom flag set to false.
     */
    public void refreshSiteInfos() throws SQLException {
        HomeSiteDao homeSiteDao = HomeSiteDao.getInstance(DatabaseHelper.getInstance(context));
        List<HomeSite> homeSites = homeSiteDao.getAllSites();

        if (CommonUtils.isEmpty(homeSites)) {
            return;
        }

        SiteInfoDao siteInfoDao = SiteInfoDao.getInstance(DatabaseHelper.getInstance(context));
        for (HomeSite site : homeSites) {
            SiteInfo siteInfo = siteInfoDao.findBySite(site);
            if (siteInfo != null) {
                HomeSite homeSite = new HomeSite(siteInfo, site.getId(), site.getOrder(), false);
                homeSiteDao.updateSite(homeSite);
            }
        }

    }

    public void setHistoryCache(List<HistoryRecord> records) {
        // A null value makes the next getHistoryRecords query again. SyncDatabaseEvent is posted
        // only for null.
        historyCache = records;
        if (records == null) {
            EventBus.getDefault().post(new SyncDatabaseEvent(2));
        }
    }
}
