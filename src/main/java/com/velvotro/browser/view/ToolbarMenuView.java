package com.velvotro.browser.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.activity.BrowserActivity;
import com.velvotro.browser.bookmark.BookmarkManager;
import com.velvotro.browser.library.rx.RxHelper;
import com.velvotro.browser.loginassistant.login.LogoutActivity;
import com.velvotro.browser.sync.SyncManager;
import com.velvotro.browser.utils.ConfigWrapper;
import com.velvotro.browser.vclibrary.bean.events.SyncBookmarkEvent;
import com.velvotro.browser.analytics.UrlUtils;
import com.velvotro.browser.callback.MainMenuListener;
import com.velvotro.browser.callback.PreferenceListener;
import com.velvotro.browser.callback.ReloadListener;
import com.velvotro.browser.config.SwitchState;
import com.velvotro.browser.R;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.manager.TabViewManager;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.push.news.PushManager2;
import com.velvotro.browser.push.news.UnreadCountCallback;
import com.velvotro.browser.utils.DoubleClickChecker;
import com.velvotro.browser.utils.ImageLoader;
import com.velvotro.browser.utils.Logger;
import com.velvotro.browser.utils.SimpleAnimationListener;
import com.velvotro.browser.vclibrary.bean.login.UserAccountData;
import com.velvotro.browser.view.clipview.view.CircleImageView;

import example.signin.SignIn;

import java.util.Arrays;
import java.util.List;

/**
 * 工具栏菜单
 */
public class ToolbarMenuView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener, PreferenceListener, ViewPager.OnPageChangeListener {
    private ReloadListener shownListener;
    private View menuView;
    private ImageView pushTipImage;
    private TextView unreadMsgDot;
    private View backgroundView;
    private Bitmap backgroundBitmap;
    private MainMenuListener callback;
    private CircleImageView avatarView;
    private TextView userNameView;
    private ViewPager viewPager;
    private MenuPagerAdapter pagerAdapter;
    private ToolbarMenuFirstPage firstPage;
    private ToolbarMenuSecondPage secondPage;
    private LinearLayout dotsLayout;
    /**
     * 初始化完成标志
     */
    private boolean initialized = false;
    /**
     * 动画是否进行中
     */
    private boolean animating = false;

    public ToolbarMenuView(Context context) {
        this(context, null);
    }

    /**
     * Nothing is inflated here. initView must run before show, hide2 or most refresh methods, or
     * menuView, viewPager, firstPage and secondPage are null. Only refreshFirstPage and
     * refreshFullscreen guard against that.
     */
    public ToolbarMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuListener(MainMenuListener listener, SwitchState switchModel) {
        this.callback = listener;
    }

    /**
     * 初始化view
     */
    public void initView() {
        RelativeLayout.inflate(getContext(), R.layout.view_menu, this);
        setBackgroundColor(this.getResources().getColor(android.R.color.transparent));
        menuView = findViewById(R.id.menu);
        backgroundView = findViewById(R.id.menu_background);
        // This listener always returns false, so it never consumes a touch itself.
        findViewById(R.id.menu_touch).setOnTouchListener(this);
        pushTipImage = (ImageView) findViewById(R.id.img_push_tip);
        unreadMsgDot = (TextView) findViewById(R.id.menu_tv_msg_dot);
        avatarView = (CircleImageView) findViewById(R.id.menu_avatar_iv);
        userNameView = (TextView) findViewById(R.id.menu_user_name);
        pushTipImage.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        initViewPager();
        // Set only after the pager and both pages exist, so refreshFirstPage can rely on
        // firstPage. The config listener is registered last, so onIntChanged cannot reach
        // applyUaType before firstPage is built.
        initialized = true;
        ConfigManager.getInstance().addListener(this);
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.menu_viewpager);
        dotsLayout = (LinearLayout) findViewById(R.id.dots_layout);
        viewPager.addOnPageChangeListener(this);
        firstPage = new ToolbarMenuFirstPage(getContext());
        secondPage = new ToolbarMenuSecondPage(getContext());
        // List order fixes the page indices: 0 is the first page, 1 the second. The page hint in
        // show, the reset in hide2 and the dot selection all depend on this. One dot is created
        // per page.
        pagerAdapter = new MenuPagerAdapter(Arrays.asList(new View[]{firstPage, secondPage}));
        viewPager.setAdapter(pagerAdapter);
        initDots();
    }

    private void initDots() {
        if (pagerAdapter == null) return;
        int mMaxPageSize = pagerAdapter.getCount();
        // The dot size is converted from dp to pixels. At density 2.0, 5dp becomes 10px for the
        // dot and 2dp becomes 4px of margin on each side. The cast truncates fractions.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        for (int i = 0; i < mMaxPageSize; i++) {
            ImageView tip = new ImageView(getContext());
            // Page 0 starts selected, matching the pager's initial item.
            if (i == 0) {
                tip.setImageResource(R.drawable.dot_select);
            } else {
                tip.setImageResource(R.drawable.dot_normal);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, width);
            lp.setMargins(margin, 0, margin, 0);
            dotsLayout.addView(tip, lp);
        }
    }

    public void show() {
        Animation slideIn = AnimationUtils.loadAnimation(getContext(), R.anim.menu_slide_in_from_bottom);
        menuView.startAnimation(slideIn);

        Animation bacInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_menu_in);
        getBackgroundView().startAnimation(bacInAnimation);
        bacInAnimation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // 滑到第二页再滑回，提示菜单可翻页
                if (ConfigManager.getInstance().isBottomMenuNavigateEnabled()) {
                    // After the fade-in ends, the pager moves to page 1 after 500 ms and back to
                    // page 0 after another 1000 ms, and only then is the flag cleared. If the menu
                    // is hidden during that 1.5 s window, the flag stays set and the hint runs
                    // again on the next show.
                    ThreadManager.postUiDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewPager.setCurrentItem(1, true);
                            ThreadManager.postUiDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    viewPager.setCurrentItem(0, true);
                                    ConfigManager.getInstance().disableBottomMenuNavigate();
                                }
                            }, 1000);
                        }
                    }, 500);
                }
            }
        });
        // The menu becomes visible at once, while the animations are still running. shownListener
        // is notified before the items are refreshed.
        setVisibility(View.VISIBLE);
        if (shownListener != null) {
            shownListener.onRefreshDone();
        }
        // Items are rebuilt on every show because several of them depend on the current tab and
        // current config values.
        refreshAllItems();
    }

    /**
     * 菜单刷新方法
     */
    private void refreshAllItems() {
        refreshFirstPageFontSize();
        updateBookmarkItem();
        refreshFirstPageShare();
        refreshNightMode(ConfigManager.getInstance().isNightMode());
        refreshUnreadMessages(true);
        refreshFullscreen(ConfigManager.getInstance().isFullScreen());
        refreshShare();
        refreshFindInPage();
        refreshFirstPage();
        refreshUserInfo();
        refreshFontSize();
        refreshFirstPageNightMode(ConfigManager.getInstance().isImageEnabled());
        refreshAdBlock(ConfigManager.getInstance().isAdBlockEnabled());
    }

    public void setShownListener(ReloadListener l) {
        shownListener = l;
    }

    public void onShown() {
    }

    /**
     * GONE is set only when the background fade-out ends. The pager is then reset to page 0
     * without animation so the next show starts on the first page. shownListener.onRefresh is
     * called right away, not at the end of the animation.
     */
    public void hide2() {
        Logger.logError("MenuView", "hide()");
        Animation menuAniOut = AnimationUtils.loadAnimation(getContext(), R.anim.menu_slide_out_to_bottom);
        menuView.startAnimation(menuAniOut);
        Animation bacOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_menu_out);
        getBackgroundView().startAnimation(bacOutAnimation);
        bacOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Lets onTouchEvent ignore touches while the fade-out is running, so the hide
                // animation is not restarted.
                animating = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
                animating = false;
                viewPager.setCurrentItem(0);
            }
        });
        if (shownListener != null) {
            shownListener.onRefresh();
        }
    }

    private void updateBookmarkItem() {
        firstPage.updateBookmarkItem();
    }

    /**
     * 刷新页面字号
     */
    private void refreshFontSize() {
        secondPage.refreshFontSize();
    }

    private void refreshFirstPageFontSize() {
        firstPage.updateWebItem();
    }

    /**
     * 刷找到页面查找设置点击状态
     */
    private void refreshFindInPage() {
        secondPage.refreshFindInPage();
    }

    /**
     * 刷新分享按钮
     */

    private void refreshShare() {
        secondPage.refreshShare();
    }

    private void refreshFirstPageShare() {
        firstPage.updateWebItemStyle();
    }

    /**
     * 刷新图片是否展示
     */
    public void refreshFirstPageNightMode(boolean hasImage) {
        firstPage.setNoImageMode(hasImage);
    }

    /**
     * 刷新广告拦截
     */
    public void refreshAdBlock(boolean enabled) {
        secondPage.setAdBlockState(enabled);
    }

    /**
     * 刷新夜间模式
     */
    public void refreshNightMode(boolean isNightMode) {
        secondPage.setNightMode(isNightMode);

    }

    public void refreshFirstPage() {
        if (!isInitialized()) {
            return;
        }
        firstPage.updateDot();
    }

    /**
     * 初始化完成指示
     *
     * @return true 已完成初始化
     */
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * 刷新未读消息提示
     */
    public void refreshUnreadMessages(boolean initFlag) {
        PushManager2.getInstance().queryUnreadCount(new UnreadCountCallback() {
            @Override
            public void onUnreadCount(final long unreadCount) {
                // The result is applied through ThreadManager.postUi because it changes views.
                ThreadManager.postUi(new Runnable() {
                    @Override
                    public void run() {
                        Logger.logError("MenuView", "FCM_unreadSystemNewsCount==" + unreadCount);
                        // A count of 0 hides the dot. Any other count up to 99, negative values
                        // included, is shown as a number. Counts above 99 are shown as "99+".
                        if (0 != unreadCount && 99 >= unreadCount) {
                            unreadMsgDot.setVisibility(VISIBLE);
                            unreadMsgDot.setText(String.valueOf(unreadCount));
                        } else if (0 != unreadCount && 99 < unreadCount) {
                            unreadMsgDot.setVisibility(VISIBLE);
                            unreadMsgDot.setText("99+");
                        } else {
                            unreadMsgDot.setVisibility(GONE);
                        }
                    }
                });
            }
        });
    }

    public void refreshUserInfo() {

        // If the user is logged in but the account data is null, the name and avatar keep whatever
        // they showed before.
        if (ConfigManager.getInstance().isLoggedIn()) {
            UserAccountData userAccountData = JuziApp.getUserAccountData();
            Logger.logError("--Login--", "userAccountData==null");
            if (userAccountData != null) {
                Logger.logError("ToolbarMenuView", "userAccountData=" + userAccountData.toString());
                String userAvatar = userAccountData.getAvatar();
                String userNms = userAccountData.getUsername();

                if (!TextUtils.isEmpty(userNms)) {
                    userNameView.setText(userNms);
                } else {
                    userNameView.setText(getResources().getString(R.string.account_login_success));
                }
                ImageLoader.loadImage(getContext(), userAvatar, userAccountData.getAvatarLastModified(), avatarView,
                        Drawable.createFromPath(ConfigManager.getInstance().getUserAvatarPath()),
                        R.drawable.menu_default_head);
            }

        } else {
            avatarView.setImageResource(R.drawable.menu_default_head);
            userNameView.setText(getResources().getString(R.string.account_login));
        }
    }

    /**
     * 刷新全屏模式
     */
    public void refreshFullscreen(boolean isFullScreen) {
        if (secondPage != null) {
            secondPage.setFullscreenState(isFullScreen);
        }
    }

    /**
     * Undoes the ConfigManager registration made in initView. After this, callback is null.
     */
    public void release() {
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
        }
        callback = null;
        ConfigManager.getInstance().removeListener(this);
    }

    /**
     * UA类型改变
     */
    private void applyUaType(int newValue) {
        firstPage.setWebMode(newValue);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        for (int j = 0; j < dotsLayout.getChildCount(); j++) {
            ImageView dots = (ImageView) dotsLayout.getChildAt(j);
            // With two pages and two dots, i is always 0 or 1. The modulo keeps the index within
            // the dot count either way.
            if (j == i % dotsLayout.getChildCount()) {
                dots.setImageResource(R.drawable.dot_select);
            } else {
                dots.setImageResource(R.drawable.dot_normal);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onIntChanged(String key, final int newValue) {
        // Only UA_TYPE is handled. The current tab refreshes its user agent before the first page
        // shows the new mode, and both steps run on the UI thread.
        if (key.equals("UA_TYPE")) {
            ThreadManager.postUi(new Runnable() {
                @Override
                public void run() {
                    TabViewManager.getInstance().getCurrentTab().reload();
                    applyUaType(newValue);
                }
            });
        }
    }

    @Override
    public void onStringChanged(String key, String newValue) {
    }

    @Override
    public void onBooleanChanged(String key, boolean newValue) {

    }


    public View getBackgroundView() {
        return backgroundView;
    }

    @Override
    public void onClick(View v) {
        // Fast repeat clicks are dropped before hide2, so the hide animation does not start twice.
        if (DoubleClickChecker.isDoubleClick()) {
            return;
        }
        // The menu starts hiding before the clicked action is handled. The push-tip callback is
        // posted with a 10 ms delay, not called directly.
        hide2();
        switch (v.getId()) {
            case R.id.img_push_tip:
                ThreadManager.postUiDelayed(new Runnable() {
                    @Override
                    public void run() {
                        callback.openNews();
                    }
                }, 10);
                break;
            case R.id.menu_avatar_iv:
                openLogin();
                UrlUtils.logPair("账号", "主菜单登录入口");
                break;
            default:
                break;
        }
    }

    private void openLogin() {
        if (ConfigManager.getInstance().isLoggedIn()) {
            getContext().startActivity(new Intent(getContext(), LogoutActivity.class));
            return;
        }
        SignIn.signIn(new SignIn.Callback() {
            @Override
            public void onSignedIn(String token, String accountId, String name) {
                UserAccountData account = new UserAccountData();
                account.setAccountType("type_login_phone_number");
                account.setsId(accountId);
                account.setUsername(name);
                ConfigWrapper.putString("token", token);
                ConfigWrapper.putString("userID", accountId);
                JuziApp.setUserAccountData(account);
                refreshUserInfo();
                BookmarkManager.getInstance().reloadLocalBookmarks();
                RxHelper.getInstance().post(new SyncBookmarkEvent(3));
                SyncManager.getInstance().sync(0);
                getContext().startActivity(new Intent(getContext(), BrowserActivity.class)
                        .setAction("com.velvotro.browser.action_login_success_tip"));
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no child consumes reach this method and close the menu. Nothing happens
        // while the fade-out runs or when the menu is not visible. It always returns true, so
        // later events of the same gesture keep coming here.
        if (!animating && getVisibility() == VISIBLE) {
            hide2();
        }
        return true;
    }


    /**
     * Holds a fixed list of prebuilt page views. The same instances are added and removed each
     * time, and each view is its own key, so isViewFromObject is a plain identity check. A page
     * must not have another parent when it is added.
     */
    private class MenuPagerAdapter extends PagerAdapter {
        private List<View> pages;

        MenuPagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return pages == null ? 0 : pages.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pages.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position), 0);
            return pages.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }
}
