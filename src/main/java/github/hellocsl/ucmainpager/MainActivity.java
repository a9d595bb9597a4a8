/*
 * Hosts a tab strip and a ViewPager of video list pages under a collapsible header run by
 * UcNewsHeaderPagerBehavior. onCreate inflates the layout, and initViews links tabs and pager in
 * both directions. Each resume fetches categories from SiteApi and rebuilds one tab and one
 * VideoListFragment per category. A back press collapses an expanded header before leaving the
 * activity.
 */
package github.hellocsl.ucmainpager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.utils.Logger;
import com.velvotro.browser.vclibrary.bean.HomeVideoCategoryBean;
import com.velvotro.browser.vclibrary.bean.VideoResult;
import com.velvotro.browser.vclibrary.imageloader.ImageLoader;
import com.velvotro.browser.vclibrary.network.api.SiteApi;

import github.hellocsl.ucmainpager.adapter.ContentPagerAdapter;
import github.hellocsl.ucmainpager.behavior.uc.UcNewsHeaderPagerBehavior;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener, UcNewsHeaderPagerBehavior.OnHeaderPagerListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private UcNewsHeaderPagerBehavior headerBehavior;
    /**
     * This list is handed to ContentPagerAdapter in initViews. The category callback later clears
     * and refills it, then calls notifyDataChanged.
     */
    private List<VideoListFragment> fragments;
    private ContentPagerAdapter pagerAdapter;

    @Override
    public void onHeaderCollapsed() {
        // The header listener callbacks only show a short Snackbar anchored to the pager.
        Snackbar.make(viewPager, "pager closed", Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onHeaderAnimationEnd() {
        Snackbar.make(viewPager, "pager opened", Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab clicks move the pager, and the page-change listener added in initViews moves the
        // tabs on swipes, which keeps the two in step.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    protected void initViews() {
        View pagerContainer = findViewById(R.id.id_uc_news_header_pager);
        // The header view's layout params must be CoordinatorLayout params whose behavior is a
        // UcNewsHeaderPagerBehavior, or these casts throw ClassCastException.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) pagerContainer.getLayoutParams();
        headerBehavior = (UcNewsHeaderPagerBehavior) params.getBehavior();
        headerBehavior.setHeaderListener(this);

        viewPager = (ViewPager) findViewById(R.id.id_uc_news_content);
        tabLayout = (TabLayout) findViewById(R.id.id_uc_news_tab);
        // Starts empty, so no pages appear until the category request started in onResume
        // succeeds.
        fragments = new ArrayList<>();

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setOnTabSelectedListener(this);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        pagerAdapter = new ContentPagerAdapter(fragments, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onBackPressed() {
        // While the header is expanded, back only collapses it, and a second press goes to the
        // default handling.
        if (headerBehavior != null && headerBehavior.isExpanded()) {
            headerBehavior.collapse();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uc_main_pager);
        // initViews must run before onResume, because the category callback uses tabLayout,
        // fragments and pagerAdapter.
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the activity fetches the categories again and
        // rebuilds the tabs.
        loadVideoCategories();
    }

    public void loadVideoCategories() {
        // Errors thrown before the request is queued are caught and discarded, which leaves the
        // current tabs unchanged.
        try {
            String uuid = JuziApp.getUuid();
            ImageLoader.init(uuid, JuziApp.defaultString);
            // Asks for page 1 asynchronously. On Android, Retrofit delivers the callback on the
            // main thread, so it may touch views directly.
            SiteApi.getInstance().getVideoList(uuid,1)
                    .enqueue(new Callback<VideoResult>() {
                        @Override
                        public void onFailure(Call<VideoResult> call, Throwable t) {
                            // A failed request is only logged, and the existing tabs and pages
                            // stay as they were.
                            Logger.logWarning("devtag", "uploadDownloadUrl fail:" + t.toString());
                        }

                        @Override
                        public void onResponse(Call<VideoResult> call, Response<VideoResult> response) {
                            Logger.logWarning("devtag", "uploadDownloadUrl onResponse = " + response.body());
                            // Retrofit returns a null body for non-2xx responses, so error
                            // responses change nothing.
                            VideoResult result = response.body();
                            if (result != null) {
                                List<HomeVideoCategoryBean> category = result.getCategory();
                                // A null or empty category list also keeps the current tabs.
                                if (category != null && category.size() > 0) {
                                    // one page and one tab per category
                                    fragments.clear();
                                    // Clearing both lists first keeps the tab positions matched to
                                    // the page indexes used by onTabSelected.
                                    tabLayout.removeAllTabs();
                                    for (int i = 0; i < category.size(); i++) {
                                        HomeVideoCategoryBean categoryBean = category.get(i);
                                        // Each page gets its index as the title argument with
                                        // refresh support off, so three categories give "0", "1"
                                        // and "2".
                                        fragments.add(VideoListFragment.newInstance(String.valueOf(i), false));
                                        tabLayout.addTab(tabLayout.newTab().setText(categoryBean.getTitle()));
                                    }
                                    // The adapter is told only after both lists have been fully
                                    // rebuilt.
                                    pagerAdapter.notifyDataChanged();
                                }
                            }
                        }
                    });
        } catch (Throwable e) {

        }
    }


}
