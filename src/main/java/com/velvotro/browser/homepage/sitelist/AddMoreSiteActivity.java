/*
 * Shows two tabs for picking home page sites: a recommended list that loads sites, and a grid of
 * eight categories. onCreate builds the recommended view, then the category view, then the pager,
 * because the pager takes both views as its pages. The activity then registers on EventBus, and
 * each SyncSiteItemHideEvent removes one site from the recommended view until onDestroy
 * unregisters it.
 */
package com.velvotro.browser.homepage.sitelist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.base.LemonBaseActivity;
import com.velvotro.browser.common.ui.CommonTabViewPager;
import com.velvotro.browser.homepage.customlogo.LogoEditCallback;
import com.velvotro.browser.homepage.sitelist.classify.ClassifyAdapter;
import com.velvotro.browser.homepage.sitelist.classify.ClassifyData;
import com.velvotro.browser.homepage.sitelist.recommand.RecommendView;
import com.velvotro.browser.library.util.NetworkUtil;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.utils.Logger;
import com.velvotro.browser.vclibrary.bean.events.SyncSiteItemHideEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddMoreSiteActivity extends LemonBaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * CLASSIFY_TITLES and CLASSIFY_ICONS are parallel arrays, so index i pairs a title with an
     * icon. The loop in initClassifyView runs over the titles' length, so the icons array must be
     * at least as long.
     */
    private static final int[] CLASSIFY_TITLES = {
            R.string.navigate_title_video, R.string.navigate_title_social, R.string.navigate_title_news,
            R.string.navigate_title_games, R.string.navigate_title_sports, R.string.navigate_title_music,
            R.string.navigate_title_shop, R.string.navigate_title_life};
    private static final int[] CLASSIFY_ICONS = {
            R.drawable.classify_video, R.drawable.classify_social, R.drawable.classify_news,
            R.drawable.classify_games, R.drawable.classify_sports, R.drawable.classify_music,
            R.drawable.classify_shop, R.drawable.classify_life};

    /**
     * Created in initRecommendView and later used by the load callbacks and by the event handler,
     * so it must be set before registration.
     */
    private RecommendView recommendView;
    private ViewGroup classifyView;

    /**
     * Titles are added in the same order as pageViews, so tab 0 is the recommended view and tab 1
     * is the category grid. Both views must already exist, which is why onCreate calls this last.
     */
    private void setupPager() {
        CommonTabViewPager pager = findViewById(R.id.vp_custom_navi);
        pager.setStyle(1);
        List<String> titles = new ArrayList<>();
        titles.add(JuziApp.getAppContext().getString(R.string.url_recommendation));
        titles.add(JuziApp.getAppContext().getString(R.string.url_classify));
        pager.setTitles(titles);

        List<View> pageViews = new ArrayList<>();
        pageViews.add(recommendView);
        pageViews.add(classifyView);
        pager.setPageViews(pageViews);

        // The activity is the page listener, but its three page callbacks are empty.
        pager.setOnPageChangedListener(this);

    }


    /**
     * Completion hides the footer. An error shows it only when the network is unavailable. Both
     * are posted to the UI thread, so the view changes run there whichever thread calls back.
     */
    private void initRecommendView() {
        recommendView = new RecommendView(this);
        recommendView.setComplete(new LogoEditCallback() {
            @Override
            public void onComplete() {
                Logger.logError("AddMoreSiteActivity", "customNaviView complete");
                ThreadManager.postUi(new Runnable() {
                    @Override
                    public void run() {
                        recommendView.hideFooter();
                    }
                });
            }

            @Override
            public void onError() {
                Logger.logError("AddMoreSiteActivity", "customNaviView error");
                ThreadManager.postUi(new Runnable() {
                    @Override
                    public void run() {
                        // With a working network, an error leaves the footer as it was.
                        if (!NetworkUtil.isNetworkAvailable(JuziApp.getAppContext())) {
                            recommendView.showFooter();
                        }
                    }
                });
            }
        });

        // Loading starts only after the callback is set, so a quick result still reaches it.
        recommendView.loadSites(1);
    }

    private void initClassifyView() {
        // Inflated with a null parent, so the view stays unattached until the pager adds it as a
        // page.
        classifyView = (ViewGroup) LayoutInflater.from(JuziApp.getAppContext()).inflate(R.layout.view_classify, null);
        ClassifyAdapter classifyAdapter = new ClassifyAdapter(JuziApp.getAppContext());
        List<ClassifyData> classifies = new ArrayList<>();
        for (int i = 0; i < CLASSIFY_TITLES.length; i++) {
            // Types run from 2 to 9, matching the titles ClassifyActivity shows.
            classifies.add(new ClassifyData(i + 2, getString(CLASSIFY_TITLES[i]), CLASSIFY_ICONS[i]));
        }
        // The data is filled in before the adapter is attached to the grid.
        classifyAdapter.updateData(classifies);
        ((GridView) classifyView.findViewById(R.id.gv_classify)).setAdapter(classifyAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is set before setContentView, so the layout is inflated with it.
        this.setTheme(R.style.CustomThemeActionBarOverlay);
        setContentView(R.layout.view_vp_custom_navigation);
        initRecommendView();
        initClassifyView();
        setupPager();
        // Registration comes after recommendView exists, so onSyncSiteItemHide never sees it as
        // null.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        // Unregistering here stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 从推荐列表中移除对应位置的网址
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncSiteItemHide(SyncSiteItemHideEvent event) {
        // ThreadMode.MAIN makes removeSite run on the main thread, and the event's position is
        // passed on unchanged.
        int position = event.getPosition();
        recommendView.removeSite(position);
    }

    /**
     * These three methods are required by OnPageChangeListener and do nothing here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


}
