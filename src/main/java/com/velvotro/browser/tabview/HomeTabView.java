/*
 * Builds the browser home page inside a supplied view group: a grid of home sites, a search header
 * that shrinks as it is scrolled away, touch handling that turns horizontal swipes into
 * back/forward gestures, and a tabbed video pager filled from a network request. The constructor
 * finds the views, wires the header behavior and tabs, starts the video request and registers on
 * EventBus, in that order. setup must follow, because it supplies the callbacks the touch and
 * click handlers call and only then installs those handlers. destroy unregisters from EventBus and
 * drops the view references, which also makes a late video response do nothing.
 */
package com.velvotro.browser.tabview;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.velvotro.browser.JuziApp;
import com.velvotro.browser.home.HomeSiteFactory;
import com.velvotro.browser.callback.ViewEventListener;
import com.velvotro.browser.callback.SimpleCallback;
import com.velvotro.browser.callback.ScrollListener;
import com.velvotro.browser.callback.ViewItemListener;
import com.velvotro.browser.R;
import com.velvotro.browser.activity.help.HelpActivity;
import com.velvotro.browser.analytics.UrlUtils;
import com.velvotro.browser.env.AppEnv;
import com.velvotro.browser.homecard.HomeCardView;
import com.velvotro.browser.homepage.customlogo.HomeLogoView;
import com.velvotro.browser.homepage.sitelist.SiteManager;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.manager.TabViewManager;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.push.listener.PushListener;
import com.velvotro.browser.sync.SyncMarker;
import com.velvotro.browser.utils.DoubleClickChecker;
import com.velvotro.browser.utils.PermissionUtils;
import com.velvotro.browser.vclibrary.db.DatabaseHelper;
import com.velvotro.browser.vclibrary.db.SiteInfoDao;
import com.velvotro.browser.vclibrary.bean.HomeVideoBean;
import com.velvotro.browser.vclibrary.bean.HomeVideoCategoryBean;
import com.velvotro.browser.vclibrary.bean.Site;
import com.velvotro.browser.vclibrary.bean.VideoResult;
import com.velvotro.browser.vclibrary.bean.db.HomeSite;
import com.velvotro.browser.vclibrary.bean.events.BottomMenuNotifyBrowserEvent;
import com.velvotro.browser.vclibrary.bean.events.SPConfigChangedEvent;
import com.velvotro.browser.vclibrary.bean.events.SyncHomeSiteEvent;
import com.velvotro.browser.vclibrary.imageloader.ApiConfig;
import com.velvotro.browser.vclibrary.network.api.SiteApi;
import com.velvotro.browser.view.ObservableScrollView;
import com.velvotro.browser.view.ToolbarController;
import com.velvotro.business.zxing.CaptureActivity;
import com.trello.rxlifecycle3.components.support.RxFragmentActivity;

import github.hellocsl.ucmainpager.VideoListFragment;
import github.hellocsl.ucmainpager.adapter.ContentPagerAdapter;
import github.hellocsl.ucmainpager.behavior.uc.UcNewsHeaderPagerBehavior;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>
 * 主页显示界面
 */
public class HomeTabView implements View.OnClickListener, View.OnLongClickListener, TabLayout.OnTabSelectedListener, UcNewsHeaderPagerBehavior.OnHeaderPagerListener {

    private ViewGroup rootView;
    private ObservableScrollView scrollView;
    private HomeLogoView logoView;
    private ViewItemListener menuCallback;

    private HomeCardView siteListPanel;

    private AppBarLayout.OnOffsetChangedListener offsetListener;
    private View.OnTouchListener touchListener;
    private ViewEventListener logoEditListener;
    private ToolbarController homeCallback;
    private ScrollListener swipeHelper;
    private SimpleCallback statListener;
    /**
     * downX, downY and initialY use 0 to mean "not yet recorded". onTouchUp resets them and
     * onTouchMove fills them in lazily when a move arrives without a preceding down.
     */
    private float downY;
    private float downX;
    private float initialY;
    private float dragOffset;
    private ImageView topBg;
    private View homeFrame;
    private View searchBoxBg;
    private View inputStandard;
    /**
     * inputHeight and searchInputHeight stay 0 until the first offset callback measures them; the
     * header resize in createOffsetListener is skipped while either is 0.
     */
    private int inputHeight;
    private int searchInputHeight;
    private View searchInputBg;
    private View qrcodeButton;
    private View downButton;
    private View searchBoxIcon;

    //uc布局，视频，新闻列表
    private ProgressBar loadingProgress;
    private ContentPagerAdapter pagerAdapter;
    private Button closeButton;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private View reloadLayout;
    /**
     * Holds one fragment per video category, in the same order as the tabs in tabLayout, so a tab
     * position is also an index into this list.
     */
    private List<VideoListFragment> pageFragments;
    private UcNewsHeaderPagerBehavior headerBehavior;
    private View helpImage;

    /**
     * If viewFrame is null the constructor returns before any lookup, so no views are found, no
     * request is sent and nothing is registered on EventBus.
     */
    public HomeTabView(ViewGroup viewFrame) {
        rootView = viewFrame;
        if (rootView == null) {
            return;
        }
        // findViews must run first because initUcNewsViews and loadVideoList rely on rootView
        // lookups, and loadVideoList needs reloadLayout, loadingProgress and pageFragments set by
        // initUcNewsViews.
        findViews();
        //初始化uc布局页面
        initUcNewsViews();
        //加载视频列表
        loadVideoList();
        EventBus.getDefault().register(this);
    }

    /**
     * Every touch handler returns this value as its "consumed" flag, so touches are passed on to
     * the scroll view unless dragOffset is positive or a swipe was intercepted.
     */
    private boolean hasDragOffset() {
        return dragOffset > 0;
    }

    private void onSwipeRight(MotionEvent aEvent) {
        // Sends the absolute horizontal distance since the down point to swipeHelper, e.g. down at
        // x=40 and now at x=160 gives 120.
        swipeHelper.onScrollHorizontal(Math.abs(aEvent.getX() - downX));
        MotionEvent fakeEvent = MotionEvent.obtain(aEvent);
        fakeEvent.setAction((aEvent.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT) | MotionEvent.ACTION_CANCEL);
    }

    /**
     * Records the start point if no ACTION_DOWN was seen, so the deltas in shouldInterceptSwipe
     * are measured from the first move instead of from 0.
     */
    private boolean onTouchMove(MotionEvent aEvent) {
        if (downX == 0) {
            downX = aEvent.getX();
        }

        if (downY == 0) {
            downY = aEvent.getY();
        }

        if (initialY == 0) {
            initialY = aEvent.getY();
        }

        if (shouldInterceptSwipe(aEvent)) {
            return true;
        }

        return hasDragOffset();
    }

    private boolean onTouchDown(MotionEvent aEvent) {
        // statListener is only set in setup, which also installs this touch listener, so it is
        // non-null whenever this runs.
        statListener.onComplete();
        downX = aEvent.getX();
        downY = aEvent.getY();
        swipeHelper.onDrag(downX, downY);
        return hasDragOffset();
    }

    private boolean onTouchUp(MotionEvent aEvent) {
        // Clearing the start coordinates to 0 lets the next gesture's down or first move record
        // fresh values.
        this.downX = 0.0f;
        this.downY = 0.0f;
        swipeHelper.onFling(aEvent.getX(), aEvent.getY());
        initialY = 0;
        return hasDragOffset();
    }

    private void onSwipeLeft(MotionEvent aEvent) {
        // Like onSwipeRight, but reports the horizontal distance through onScrollVertical for a
        // forward swipe.
        swipeHelper.onScrollVertical(Math.abs(aEvent.getX() - downX));
        MotionEvent fakeEvent = MotionEvent.obtain(aEvent);
        fakeEvent.setAction((aEvent.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT) | MotionEvent.ACTION_CANCEL);
    }

    /**
     * Runs from findViews during construction, before setup, so logoEditListener is normally still
     * null here and setup applies it later.
     */
    private void bindLogoView() {
        if (this.logoView != null) {
            logoView.initViews(scrollView);
            if (logoEditListener != null) {
                logoView.setIEditLogo(logoEditListener);
            }
            // When the user has edited the home sites, the stored HomeSite list is shown directly.
            // Otherwise the local site list is queried and converted in loadSiteList.
            if (ConfigManager.getInstance().isModifiedHomeSite()) {
                refreshSiteList();
            } else {
                loadSiteList();
            }
        }
    }


    /**
     * Reads the current home sites from SiteManager and hands them to the grid. The event handlers
     * and the fallback paths of loadSiteList also use it.
     */
    private void refreshSiteList() {
        List<HomeSite> sites = SiteManager.getInstance().getHomeSites();
        logoView.setSites(sites);
    }

    /**
     * Creates the card view only once, so repeated calls keep the existing instance.
     */
    private void ensureSiteGrid() {
        if (this.siteListPanel == null) {
            siteListPanel = new HomeCardView(rootView);
        }
    }

    /**
     * Called only from setup. The touch listener it installs calls statListener and swipeHelper,
     * which setup assigns just before.
     */
    private void bindListeners() {
        rootView.findViewById(R.id.search_box_bg).setOnClickListener(this);
        createTouchListener();
        createOffsetListener();
        scrollView.setOnTouchListener(touchListener);
        qrcodeButton.setOnClickListener(this);
        downButton.setOnClickListener(this);
    }

    private void createOffsetListener() {
        offsetListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout aAppBarLayout, int aI) {
                //aI为负值
                float alpha = -aI * 1.0f / (topBg.getHeight() - searchBoxBg.getHeight());
                topBg.setAlpha(1 - alpha);
                if (inputHeight != 0 && searchInputHeight != 0) {
                    if (inputHeight != 0 && searchInputHeight != 0) {
                        // Interpolates the search box height between its collapsed and expanded
                        // sizes. With inputHeight 40 and searchInputHeight 80, alpha 0.5 gives
                        // 40+40*0.5=60. At aI=0 it is 80 and at the full offset it is 40.
                        int height = (int) (inputHeight + ((searchInputHeight - inputHeight) * (1 - alpha)));
                        // Layout params are replaced only when the height really changes, which
                        // avoids a relayout on every offset callback.
                        if (height != searchBoxIcon.getHeight()) {
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchBoxIcon.getLayoutParams();
                            params.height = height;
                            searchBoxIcon.setLayoutParams(params);
                        }

                        if (height != searchInputBg.getHeight()) {
                            ViewGroup.LayoutParams svParams = searchInputBg.getLayoutParams();
                            svParams.height = height;
                            searchInputBg.setLayoutParams(svParams);
                        }
                    }
                } else {
                    // On the first callback with unmeasured sizes, the callback only captures the
                    // collapsed reference height and the current expanded height. Resizing starts
                    // with the next offset change.
                    inputHeight = inputStandard.getHeight();
                    searchInputHeight = searchInputBg.getHeight();
                }
            }
        };
    }

    private void createTouchListener() {
        touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent aEvent) {
                // While the scroll view is at or above its top, it is pinned at 0 so a drag on the
                // header cannot leave it scrolled to a negative position.
                if (scrollView.getScrollY() <= 0) {
                    //在拉动顶部栏的时候,强制scrollview为0
                    scrollView.scrollTo(0, 0);
                }
                switch (aEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        return onTouchDown(aEvent);
                    case MotionEvent.ACTION_MOVE:
                        return onTouchMove(aEvent);
                    case MotionEvent.ACTION_UP:
                        return onTouchUp(aEvent);
                    default:
                        break;
                }
                // Covers ACTION_CANCEL and pointer actions, which neither reset the start point
                // nor notify swipeHelper.
                return hasDragOffset();
            }
        };
    }

    private void findViews() {
        homeFrame = rootView.findViewById(R.id.home_frame);
        this.scrollView = (ObservableScrollView) rootView.findViewById(R.id.home_scroll_view);
        this.logoView = (HomeLogoView) rootView.findViewById(R.id.view_homepage_logo);
        topBg = (ImageView) rootView.findViewById(R.id.iv_top_bg);

        searchBoxBg = rootView.findViewById(R.id.search_box_bg);
        inputStandard = rootView.findViewById(R.id.view_input_standard);
        searchInputBg = rootView.findViewById(R.id.view_search_input_bg);
        searchBoxIcon = rootView.findViewById(R.id.search_box_icon);

        qrcodeButton = rootView.findViewById(R.id.group_search_box_btn_qrcode);
        downButton = rootView.findViewById(R.id.group_search_box_btn_down);
        // The site grid is bound before the card view is created, and both happen before setup has
        // supplied any listeners.
        bindLogoView();
        ensureSiteGrid();
    }

    /**
     * Decides from the "sliding back/forward" setting whether a move becomes a navigation gesture.
     * In mode 2, any horizontal move longer than touchSlop and longer than the vertical move
     * counts, with its direction choosing back or forward. In mode 1, only gestures starting
     * within edgeWidth of the left edge (back) or right edge (forward) count, whatever their
     * direction. Any other setting never intercepts.
     */
    private boolean shouldInterceptSwipe(MotionEvent aEvent) {
        float deltaX = aEvent.getX() - downX;
        float deltaY = aEvent.getY() - downY;
        int slideBackForward = ConfigManager.getInstance().getSlidingBackForward();
        if (slideBackForward == 2) {
            if (deltaX > 0 && Math.abs(deltaX) > AppEnv.touchSlop && Math.abs(deltaX) > Math.abs(deltaY)) {
                //向右滑动
                if (TabViewManager.getInstance().getCurrentTab() != null && TabViewManager.getInstance().getCurrentTab().canGoBack()) {
                    onSwipeRight(aEvent);
                    return true;
                }
            } else if (deltaX < 0 && Math.abs(deltaX) > AppEnv.touchSlop && Math.abs(deltaX) > Math.abs(deltaY)) {
                //向左滑动
                if (TabViewManager.getInstance().getCurrentTab() != null && TabViewManager.getInstance().getCurrentTab().canGoForward()) {
                    onSwipeLeft(aEvent);
                    return true;
                }
            }
        } else if (slideBackForward == 1) {
            // Example for mode 1: with edgeWidth 30 and a 1080px-wide view, a down at x=20 may go
            // back and a down at x=1060 may go forward, but a down at x=500 is never intercepted.
            if (downX < AppEnv.edgeWidth && Math.abs(deltaX) > AppEnv.touchSlop) {
                if (TabViewManager.getInstance().getCurrentTab() != null && TabViewManager.getInstance().getCurrentTab().canGoBack()) {
                    onSwipeRight(aEvent);
                    return true;
                }
            } else if (scrollView.getWidth() - downX < AppEnv.edgeWidth && Math.abs(deltaX) > AppEnv.touchSlop) {
                if (TabViewManager.getInstance().getCurrentTab() != null && TabViewManager.getInstance().getCurrentTab().canGoForward()) {
                    onSwipeLeft(aEvent);
                    return true;
                }
            }
        }

        return false;
    }

    private void loadSiteList() {
        // Queries local sites of type 0. Empty results and errors both fall back to the stored
        // HomeSite list.
        SiteManager.getInstance().queryLocalSiteList(0, new PushListener() {

            @Override
            public void onResult(final List<Site> list) {
                // On a first run or a changed device, the queried list is ignored in favour of
                // SiteManager's home sites.
                if (JuziApp.getInstance().isFirstRun() || JuziApp.getInstance().isDeviceChanged()) {
                    refreshSiteList();
                } else {
                    final ArrayList<HomeSite> sites = new ArrayList<>();
                    int len = list.size();
                    Site site;
                    for (int i = 0; i < len; i++) {
                        site = list.get(i);
                        // Each site keeps its query position as its grid position. Example: 3
                        // sites get positions 0, 1 and 2, then the "add" entry gets 3 and the
                        // "more" entry gets 4.
                        sites.add(new HomeSite(site, i, false));
                    }
                    sites.add(HomeSiteFactory.createAddSite(len));
                    sites.add(HomeSiteFactory.createMoreSite(len + 1));
                    logoView.setSites(sites);
                    //同步数据到homesite表中
                    ThreadManager.postIo(new Runnable() {
                        @Override
                        public void run() {
                            SiteManager.getInstance().saveHomeSiteList2Local(sites);
                            try {
                                SiteInfoDao.getInstance(DatabaseHelper.getInstance(JuziApp.getAppContext())).deleteByType(0);
                            } catch (SQLException aE) {
                                aE.printStackTrace();
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(Exception aE) {
                refreshSiteList();
            }

            @Override
            public void onEmpty() {
                refreshSiteList();
            }
        });
    }

    private void openSearchPage(boolean isSearch) {
        // Asks the host through menuCallback with action code 3 and the home frame view. Nothing
        // happens if setup has not supplied a listener.
        if (menuCallback != null) {
            menuCallback.onItemAction(3, "", homeFrame);
        }
    }

    public View getHomeFrame() {
        return homeFrame;
    }

    public void destroy() {
        EventBus.getDefault().unregister(this);

        // Nulling rootView is what makes a still-pending video response in loadVideoList return
        // without touching views.
        if (rootView != null) {
            rootView = null;
        }

        if (siteListPanel != null) {
            siteListPanel.destroy();
            siteListPanel = null;
        }

        if (logoView != null) {
            logoView = null;
        }

        if (logoEditListener != null) {
            logoEditListener = null;
        }

        if (scrollView != null) {
            scrollView = null;
        }
    }

    public ObservableScrollView getScrollView() {
        return scrollView;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Keeps the pager in step with the tab. The TabLayoutOnPageChangeListener added in
        // initUcNewsViews covers the other direction, so swiping pages also selects tabs.
        viewPager.setCurrentItem(tab.getPosition());
        // The emptiness check covers the time before the video categories arrive, when there are
        // no fragments yet.
        if (pageFragments != null && pageFragments.size() > 0) {
            pageFragments.get(tab.getPosition()).finishRefreshIfEmpty();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setup(ToolbarController aCall, ViewItemListener homeListener, ScrollListener aListener, SimpleCallback statistincsListener, ViewEventListener aEditListener) {
        menuCallback = homeListener;
        homeCallback = aCall;
        swipeHelper = aListener;
        statListener = statistincsListener;
        logoEditListener = aEditListener;
        if (logoEditListener != null) {
            logoView.setIEditLogo(logoEditListener);
        }
        bindListeners();
    }

    protected void initUcNewsViews() {
        // The header's behavior is read from its CoordinatorLayout params, so the layout must
        // declare a UcNewsHeaderPagerBehavior on that view or the cast fails.
        UcNewsHeaderPagerBehavior pagerBehavior = (UcNewsHeaderPagerBehavior) ((CoordinatorLayout.LayoutParams) rootView.findViewById(R.id.id_uc_news_header_pager).getLayoutParams()).getBehavior();
        this.headerBehavior = pagerBehavior;
        this.headerBehavior.setHeaderListener(this);
        viewPager = (ViewPager) rootView.findViewById(R.id.id_uc_news_content);
        tabLayout = (TabLayout) rootView.findViewById(R.id.id_uc_news_tab);
        // Starts empty. loadVideoList adds the fragments and tabs once the category response
        // arrives.
        this.pageFragments = new ArrayList<>();
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setOnTabSelectedListener(this);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        reloadLayout = rootView.findViewById(R.id.reload_layout);
        reloadLayout.setOnClickListener(this);

        loadingProgress = (ProgressBar) rootView.findViewById(R.id.loading_progressbar);
        closeButton = (Button) rootView.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(this);
        helpImage = rootView.findViewById(R.id.imageview_help);
        helpImage.setOnClickListener(this);
    }

    public void loadVideoList() {
        // Hides the retry view for the new attempt. onFailure shows it again, and tapping it calls
        // this method once more.
        reloadLayout.setVisibility(View.GONE);
        try {
            final String guid = JuziApp.getGuid();
            // Initializes the image loader config with the same guid that is sent with the
            // request.
            ApiConfig.init(guid, JuziApp.defaultString);
            SiteApi.getInstance().getVideoList(guid, 1).enqueue(new Callback<VideoResult>() {
                @Override
                public void onResponse(Call<VideoResult> aCall, Response<VideoResult> aResponse) {
                    // The response can arrive after destroy, and the rootView null check stops it
                    // from updating released views.
                    if (rootView == null) {
                        return;
                    }
                    loadingProgress.setVisibility(View.GONE);
                    VideoResult result = aResponse.body();
                    if (result != null) {
                        List<HomeVideoCategoryBean> category = result.getCategory();
                        if (category != null && category.size() > 0) {
                            int formsize = category.size();
                            for (int i = 0; i < formsize; i++) {
                                HomeVideoCategoryBean bean = category.get(i);
                                // Each category gets a fragment tagged with its index and a tab
                                // titled from the category. Example: 3 categories give fragments
                                // "0", "1" and "2" and three tabs in the same order.
                                pageFragments.add(VideoListFragment.newInstance(String.valueOf(i), false));
                                tabLayout.addTab(tabLayout.newTab().setText(bean.getTitle()));
                            }
                            // The adapter uses the hosting activity's support FragmentManager, so
                            // rootView's context must be a FragmentActivity.
                            pagerAdapter = new ContentPagerAdapter(pageFragments, ((FragmentActivity) rootView.getContext()).getSupportFragmentManager());
                            viewPager.setAdapter(pagerAdapter);
                        }

                        List<HomeVideoBean> datalist = result.getDatalist();
                        // The first page's videos come in the same response and are appended to
                        // the fragment for category index 0.
                        if (datalist != null && datalist.size() > 0) {
                            VideoListFragment videoListFragment = pageFragments.get(0);
                            videoListFragment.appendVideos(datalist);
                        }
                    }
                }

                @Override
                public void onFailure(Call<VideoResult> aCall, Throwable aT) {
                    loadingProgress.setVisibility(View.GONE);
                    reloadLayout.setVisibility(View.VISIBLE);
                }
            });
        } catch (Throwable aThrowable) {

        }
    }

    public void collapseHeader() {
        // Collapses only an expanded header, so repeated taps on the close button have no effect
        // once it is collapsed.
        if (headerBehavior != null && headerBehavior.isExpanded()) {
            headerBehavior.collapse();
        }
    }

    @Override
    public void onHeaderCollapsed() {
    }

    @Override
    public void onClick(View aView) {
        // Rapid repeat taps are ignored for every clickable view handled here.
        if (DoubleClickChecker.isDoubleClick()) {
            return;
        }
        switch (aView.getId()) {
            case R.id.imageview_help: {
                // The home frame's context is cast to RxFragmentActivity, so the help screen opens
                // only when the host is that activity type.
                Activity context = (RxFragmentActivity) getHomeFrame().getContext();
                context.startActivity(new Intent(context, HelpActivity.class));
                context.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                break;
            }
            case R.id.reload_layout:
                //重试
                loadVideoList();
                break;
            case R.id.close_btn:
                //折叠头部
                collapseHeader();
                break;
            case R.id.search_box_bg:
                openSearchPage(false);
                break;
            case R.id.group_search_box_btn_qrcode:
                // The scanner screen is opened, with a slide transition and a log entry, only when
                // checkCameraPermission returns false.
                if (!PermissionUtils.checkCameraPermission((Activity) rootView.getContext())) {
                    //启动二位码界面
                    rootView.getContext().startActivity(new Intent(rootView.getContext(), CaptureActivity.class));
                    ((Activity) rootView.getContext()).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                    UrlUtils.logPair("二维码", "进入扫码页面");
                }
                break;
            case R.id.group_search_box_btn_down:
                // Tells the browser through EventBus to show bottom menu entry 3 and records a
                // statistics message.
                EventBus.getDefault().post(new BottomMenuNotifyBrowserEvent(3));
                UrlUtils.logMessage("109");
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    public boolean canScrollHeader() {
        return true;
    }

    @Override
    public void onHeaderAnimationEnd() {

    }

    public int getHeaderHeight() {
        return 0;
    }

    public void onPageHidden() {

    }

    /**
     * All three subscribers run on the main thread, so they can update the grid directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogOutEvent(SyncMarker event) {
        // The cache is cleared first so refreshSiteList reads the home sites again instead of
        // getting a cached copy.
        SiteManager.getInstance().clearSiteCache();
        refreshSiteList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSPConfigChanged(SPConfigChangedEvent event) {
        String configDefineValue = event.getConfigDefineValue();
        // Empty config values are ignored. Any other value reaches a switch whose only branch is
        // default, so no setting changes anything here.
        if (TextUtils.isEmpty(configDefineValue)) {
            return;
        }
        switch (configDefineValue) {
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncHomeSite(SyncHomeSiteEvent syncHomeSiteEvent) {
        // Same refresh as after a log-out event: drop the cached sites and show the synced list.
        SiteManager.getInstance().clearSiteCache();
        refreshSiteList();
    }
}
