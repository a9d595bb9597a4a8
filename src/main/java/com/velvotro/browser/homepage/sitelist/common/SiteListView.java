/*
 * ListView that shows the sites of one category and keeps them in step with the server. loadSites
 * registers a PushListener under the category type. Its onPush reloads the stored list on an IO
 * thread and then checks the server for a newer version, while onPushRequest fetches the full
 * list. Both replace the adapter's data and report to logoListener. The adapter field is set only
 * by loadSites, and only when a SiteAdapter is already attached, so setAdapter must come first.
 */
package com.velvotro.browser.homepage.sitelist.common;

import retrofit2.Call;
import retrofit2.Response;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.homepage.customlogo.LogoEditCallback;
import com.velvotro.browser.homepage.sitelist.SiteManager;
import com.velvotro.browser.library.util.ListUtils;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.push.core.PushListener;
import com.velvotro.browser.push.core.PushManager;
import com.velvotro.browser.vclibrary.common.ResultCallback;
import com.velvotro.browser.vclibrary.db.DatabaseHelper;
import com.velvotro.browser.vclibrary.db.SiteListVersionDao;
import com.velvotro.browser.vclibrary.network.SiteListApiCallback;
import com.velvotro.browser.vclibrary.imageloader.CommonUtils;
import com.velvotro.browser.vclibrary.bean.Site;
import com.velvotro.browser.vclibrary.bean.SiteList;
import com.velvotro.browser.vclibrary.bean.base.Result;
import com.velvotro.browser.vclibrary.bean.db.SiteListVersion;
import com.velvotro.browser.vclibrary.bean.events.SyncHomeSiteEvent;
import com.velvotro.browser.vclibrary.network.api.SiteApi;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 站点展示列表
 * 用来实现统一的站点列表加载检查更新处理
 */
public class SiteListView extends ListView {
    protected List<Site> sites = new ArrayList<>();

    /**
     * Filled by loadSites from getAdapter() and null until then; every swap and removal goes
     * through it.
     */
    protected SiteAdapter adapter;
    /**
     * Optional observer that is told when a load succeeds or fails. Nothing here assigns it, so
     * subclasses or same-package code must set it for callbacks to fire.
     */
    protected LogoEditCallback logoListener;

    public SiteListView(Context context) {
        super(context, null);
    }

    public SiteListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both notify methods return silently when no listener is set.
     */
    private void notifyLogoLoaded() {
        if(null != logoListener){
            logoListener.onComplete();
        }
    }

    private void notifyLogoFailed(){
        if(null != logoListener){
            logoListener.onError();
        }
    }

    /**
     * 从列表中移除一个站点
     */
    public void removeSite(int position) {
        // The position indexes the adapter's current list, which a later swapData may have
        // replaced.
        adapter.removeItem(position);
    }


    /**
     * 加载站点列表, 更新站点列表版本
     * @param type 站点类型
     */
    public void loadSites(final int type) {
        // setAdapter is not overridden, so the adapter is picked up here. If it is not a
        // SiteAdapter, the field keeps its earlier value.
        ListAdapter listAdapter = getAdapter();
        if (listAdapter instanceof SiteAdapter) {
            adapter = (SiteAdapter) listAdapter;
        }

        // 注册push监听
        PushManager.getInstance().registerListener(type, new PushListener() {
            @Override
            public void onPush(List<Site> sites) {
                // 1. 加载本地
                ThreadManager.postIo(new Runnable() {
                    @Override
                    public void run() {
                        SiteManager.getInstance().loadSiteListFromLocal(type, new ResultCallback<List<Site>>() {
                            @Override
                            public void onSuccess(List<Site> sites) throws Exception {
                                ThreadManager.postUi(new Runnable() {
                                    @Override
                                    public void run() {
                                        // On success the local list replaces the adapter data
                                        // wholesale and the load is reported as complete.
                                        adapter.swapData(sites);
                                        notifyLogoLoaded();
                                    }
                                });

                            }

                            @Override
                            public void onError(Exception e) {
                                ThreadManager.postUi(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A local read error is only reported; the adapter keeps
                                        // whatever it showed.
                                        notifyLogoFailed();
                                    }
                                });
                            }
                        });
                    }
                });

                // 2. 检查更新
                try {

                    // This lookup runs on the thread that delivered onPush, not on the IO thread
                    // used for step 1.
                    SiteListVersion siteListVersion = SiteListVersionDao.getInstance(DatabaseHelper.getInstance(JuziApp.getAppContext()))
                            .findByType(type);
                    // With no stored version for this type the update check is skipped, but the
                    // local load queued above still runs.
                    if (siteListVersion == null) {
                        return;
                    }
                    final String versionName = siteListVersion.getVersion();

                    // The request carries the stored version, and the version in the reply is
                    // compared with it below.
                    SiteApi.getInstance().siteList(versionName, type).enqueue(new SiteListApiCallback<SiteList>() {
                        @Override
                        public void onSuccess(SiteList result, Call<Result<SiteList>> call, Response<Result<SiteList>> response) throws Exception {
                            final String siteListVersion = result.getSiteListVersion();
                            // When objectEquals reports the two versions equal, nothing is
                            // swapped, saved or reported, so logoListener gets no callback.
                            if(!CommonUtils.objectEquals(siteListVersion, versionName)){
                                List<Site> sites = result.getSiteList();
                                if(!CommonUtils.isEmpty(sites)){
                                    // Only sites for which isSiteExists returns false are kept.
                                    // For example, 5 returned sites with 2 already existing leave
                                    // 3 in the list.
                                    List<Site> local = new ArrayList<>();
                                    for(Site preSite : sites){
                                        try {
                                            if(!SiteManager.getInstance().isSiteExists(preSite)){
                                                local.add(preSite);
                                            }
                                        } catch (SQLException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // The filtered list replaces the shown data before saving
                                    // starts, so the screen changes even if the save fails. If
                                    // every site already existed, the list becomes empty.
                                    adapter.swapData(local);

                                    // The record pairs this type with the server's version and is
                                    // passed to saveSiteList2Local together with the full result,
                                    // not the filtered list.
                                    SiteListVersion version = new SiteListVersion();
                                    version.setType(type);
                                    version.setVersion(siteListVersion);
                                    SiteManager.getInstance().saveSiteList2Local(type, version, result, new ResultCallback<Void>() {
                                        @Override
                                        public void onSuccess(Void data) throws Exception {

                                            // 站点版本保存完毕, 通知首页展示

                                            SiteManager.getInstance().refreshSiteInfos();

                                            // Site infos are refreshed and a SyncHomeSiteEvent is
                                            // posted for other subscribers only after the save
                                            // succeeds.
                                            EventBus.getDefault().post(new SyncHomeSiteEvent());
                                        }

                                        @Override
                                        public void onError(Exception e) {

                                            // 版本保存异常
                                        }
                                    });

                                    // Completion is reported as soon as the save has been started,
                                    // without waiting for its callback.
                                    notifyLogoLoaded();
                                }else{
                                    // When the server list is empty, the load counts as failed.
                                    notifyLogoFailed();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<Result<SiteList>> call, Throwable t) {

                            // 更新失败
                        }
                    });
                } catch (SQLException e) {
                    // A version lookup error stops only the update check, because the local load
                    // was already queued.
                    e.printStackTrace();
                }
            }

            @Override
            public void onPushRequest() {
                // Sends an empty version string instead of a stored one, and unlike onPush it
                // never compares the returned version, so any non-empty reply replaces the list.
                SiteApi.getInstance().siteList("", type).enqueue(new SiteListApiCallback<SiteList>() {
                    @Override
                    public void onSuccess(SiteList result, Call<Result<SiteList>> call, Response<Result<SiteList>> response) throws Exception {
                        String siteListVersion = result.getSiteListVersion();
                        List<Site> sites = result.getSiteList();
                        // Follows the same filter, swap, save and notify sequence as onPush, but
                        // the emptiness check uses ListUtils.
                        if(!ListUtils.isEmpty(sites)){
                            List<Site> local = new ArrayList<>();
                            for(Site preSite : sites){
                                try {
                                    if(!SiteManager.getInstance().isSiteExists(preSite)){
                                        local.add(preSite);
                                    }
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }

                            adapter.swapData(local);

                            SiteListVersion version = new SiteListVersion();
                            version.setType(type);
                            version.setVersion(siteListVersion);
                            SiteManager.getInstance().saveSiteList2Local(type, version, result, new ResultCallback<Void>() {
                                @Override
                                public void onSuccess(Void data) throws Exception {

                                    // 站点版本保存完毕, 通知首页展示

                                    SiteManager.getInstance().refreshSiteInfos();

                                    EventBus.getDefault().post(new SyncHomeSiteEvent());
                                }

                                @Override
                                public void onError(Exception e) {

                                    // 版本保存异常
                                }
                            });

                            notifyLogoLoaded();
                        }else{
                            notifyLogoFailed();
                        }
                    }

                    @Override
                    public void onFailure(Call<Result<SiteList>> call, Throwable t) {

                    }
                });
            }

            public void onError(Exception e) {

            }
        });

    }

}
