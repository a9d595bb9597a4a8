/*
 * Keeps the user home-site table in the local database in step with the site table and with
 * gzip-compressed JSON files in app storage. One lazily created instance holds the application
 * context. loadHomeSites and syncOnline clear the user table and rebuild it from the site table
 * through mergeHomeSites, which also makes sure an add-site entry exists. restoreOnlineSites loads
 * the per-user online file into that table and posts a SyncHomeSiteEvent, while saveLocalBackup
 * writes the table to a shared local file.
 */
package com.velvotro.browser.sync;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.velvotro.browser.JuziApp;
import com.velvotro.browser.homesite.HomeSiteFactory;
import com.velvotro.browser.homepage.customlogo.JsonUtils;
import com.velvotro.browser.homepage.sitelist.SiteManager;
import com.velvotro.browser.library.util.ListUtils;
import com.velvotro.browser.loginassistant.login.LoginManager;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.utils.CompressUtils;
import com.velvotro.browser.utils.ConfigWrapper;
import com.velvotro.browser.utils.FileUtils;
import com.velvotro.browser.vclibrary.db.DatabaseHelper;
import com.velvotro.browser.vclibrary.db.HomeSiteDao;
import com.velvotro.browser.vclibrary.db.UserHomeSiteDao;
import com.velvotro.browser.vclibrary.imageloader.SiteConverter;
import com.velvotro.browser.vclibrary.bean.db.HomeSite;
import com.velvotro.browser.vclibrary.bean.db.UserHomeSite;
import com.velvotro.browser.vclibrary.bean.events.SyncHomeSiteEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.List;

public class HomeSiteSync {

    private static HomeSiteSync instance;

    private Context context;

    private HomeSiteSync(){
        context= JuziApp.getAppContext();
    }

    /**
     * The method is synchronized so that concurrent first calls cannot build two instances.
     */
    synchronized public static HomeSiteSync getInstance() {
        if(null==instance){
            instance=new HomeSiteSync();
        }
        return instance;
    }

    /**
     * 保存homesite 文件的 时间编码
     * @param field
     * @param timestamp
     */
    public void saveLocalTime(final String field,String timestamp){
        // An empty field would produce a key made only of the suffix, so nothing is stored.
        if(TextUtils.isEmpty(field)){
            return;
        }
        //保存新的时间latesttime
        ConfigWrapper.putString(field+"_sync_homesite_local_time",timestamp);
        ConfigWrapper.apply();
    }

    /**
     * Copies each site into the user table, then adds an add-site entry if one is still missing.
     * Callers clear the table first, so the result is a fresh copy.
     */
    private void mergeHomeSites (List<HomeSite> homeSiteList,UserHomeSiteDao dao) throws SQLException{
        UserHomeSite userHomeSite;
        for(HomeSite site : homeSiteList){
            if(TextUtils.equals(site.getSiteId(), "SiteIdAdd")){
                // The add placeholder is rebuilt by the factory instead of being copied, and it
                // receives the full list size.
                userHomeSite = HomeSiteFactory.createAddSite(homeSiteList.size());
            }else{
                userHomeSite = new UserHomeSite();
                userHomeSite.setSiteId(site.getSiteId());
                userHomeSite.setSiteName(site.getSiteName());
                userHomeSite.setSiteAddr(site.getSiteAddr());
                userHomeSite.setSitePic(site.getSitePic());
                userHomeSite.setOrder(site.getOrder());
                userHomeSite.setCustom(site.isCustom());
                userHomeSite.setId(site.getId());
            }
            dao.addSite(userHomeSite);
        }
        //检查新增加号是否存在，不存在需要补充
        List<UserHomeSite> userOldList = UserHomeSiteDao.getInstance(DatabaseHelper.getInstance(context)).getAllSites();
        if(!SiteManager.getInstance().containsAddSiteId(userOldList)){
            dao.addSite(HomeSiteFactory.createAddSite(userOldList.size()+1));
        }

    }


    /**
     * Replaces all user sites with the contents of the site table and returns that source list.
     */
    public List<HomeSite> loadHomeSites() throws SQLException{
        List<HomeSite> homeSites= HomeSiteDao.getInstance(DatabaseHelper.getInstance(context)).getAllSites();
        UserHomeSiteDao dao = UserHomeSiteDao.getInstance(DatabaseHelper.getInstance(context));
        dao.deleteAll();
        mergeHomeSites(homeSites,dao);
        return homeSites;
    }


    public void syncOnline() throws Exception{
        // When the user is logged out, nothing happens and the user table is left untouched.
        if (LoginManager.getInstance().isLoggedIn()) {
            UserHomeSiteDao dao = UserHomeSiteDao.getInstance(DatabaseHelper.getInstance(context));
            dao.deleteAll();
            List<HomeSite> list = HomeSiteDao.getInstance(DatabaseHelper.getInstance(context)).getAllSites();
            mergeHomeSites(list,dao);
        }
    }




    public void restoreOnlineSites() {
        try{
            String filePath = getOnlineFilePath();
            // An empty path means the user is logged out, so there is nothing to restore.
            if(TextUtils.isEmpty(filePath)){
                return;
            }
            byte[] localRawData = FileUtils.readFileBytes(new File(filePath));
            // The file holds gzip-compressed JSON. Null or empty output skips the restore and the
            // event.
            byte[] orignalData = CompressUtils.decompressGzip(localRawData);
            if(null != orignalData && orignalData.length > 0){
                Type type = new TypeToken<List<UserHomeSite>>() {
                }.getType();
                List<UserHomeSite> newSites = (List<UserHomeSite>) JsonUtils.fromJson(new String(orignalData), type);
                UserHomeSiteDao dao = UserHomeSiteDao.getInstance(DatabaseHelper.getInstance(context));
                // The table is cleared before either branch, so the old rows are replaced rather
                // than merged.
                dao.deleteAll();
                // A parsed list that is empty or missing rebuilds the table from the site
                // manager's sites instead.
                if(ListUtils.isEmpty(newSites)){  //同步
                    mergeHomeSites(SiteManager.getInstance().getHomeSites(), dao);
                } else { //恢复
                    // The cached sites are dropped so that later reads see the restored rows.
                    SiteManager.getInstance().clearSiteCache();
                    dao.addSites(newSites);
                    //补充添加号
                    if (!SiteManager.getInstance().containsAddSiteId(newSites)) {
                        dao.addSite(HomeSiteFactory.createAddSite(newSites.size()+1));
                    }
                }
                // The event is posted after either branch, so listeners can reload the table.
                EventBus.getDefault().post(new SyncHomeSiteEvent());
            }

        }catch (Exception e) {
            // Every failure during reading, parsing or database work is only logged, and the table
            // may be left partly written.
            e.printStackTrace();
        }
    }
    public boolean saveLocalBackup(){
        File localFile = null;
        String data = "";
        try {
            localFile = new File(getLocalFilePath());
            List<UserHomeSite> allSites = UserHomeSiteDao.getInstance(DatabaseHelper.getInstance(context)).getAllSites();
            if(ListUtils.isEmpty(allSites)){
                // An empty user table falls back to the site manager's sites, converted to user
                // sites, so the backup is not empty.
                allSites = SiteConverter.toUserHomeSites(SiteManager.getInstance().getHomeSites());
            }
            String originalSitesText = JsonUtils.toJson(allSites);
            data =  originalSitesText;

        } catch (SQLException e){
            e.printStackTrace();//取数据库的异常
            // Database and other failures while collecting the data return false before anything
            // is written.
            return false;
        } catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
        // The JSON is gzip-compressed, the same format restoreOnlineSites decompresses, and the
        // result of the write is returned.
        boolean ret = FileUtils.writeFileBytes(localFile, CompressUtils.compressGzip(data.toString().getBytes()));
        return ret;
    }


    public String getLocalTime(final String field) {
        if (TextUtils.isEmpty(field))
            return "";
        // Reads the key written by saveLocalTime and returns an empty string when the key is not
        // set.
        return ConfigWrapper.getString(field + "_sync_homesite_local_time", "");
    }

    public String getLocalFilePath() {
        // The backup file is not tied to any user, so every account shares one file.
        return String.format("%s/%s", JuziApp.getAppContext().getFilesDir(), "homesite_local");
    }

    public String getOnlineFilePath() {
        if (LoginManager.getInstance().isLoggedIn()) {
            // The user id is put in front of the fixed name, so each account gets its own file.
            String onlineName = ConfigManager.getInstance().getUserId() + "homesite_online";
            String filePath = String.format("%s/%s", JuziApp.getAppContext().getFilesDir(), onlineName);
            return filePath;
        }
        // Callers treat this empty string as meaning that no user is logged in.
        return "";
    }
}
