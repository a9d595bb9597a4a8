/*
 * Shows the browser's tabs as stacked TabPage cards in a scroll view, lets the user switch to,
 * close or add a tab, and toggles privacy mode. setup() must run first: it stores the
 * TabViewManager, the background bitmap and the browser view, builds one card per tab entry and
 * wires the button clicks. show() fades the panel in and hides the browser view after a delay.
 * Every hide path goes through startHideAnimation, which makes the browser view visible again and
 * animates the cards out. The shared animating flag is set by the hide listeners and the card
 * entry animation, and it blocks taps and clicks while a transition runs.
 */
package com.velvotro.browser.view;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.analytics.UrlUtils;
import com.velvotro.browser.env.AppEnv;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.manager.TabViewManager;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.tabview.TabView;
import com.velvotro.browser.utils.CustomToast;
import com.velvotro.browser.utils.DoubleClickChecker;
import com.velvotro.browser.utils.Logger;
import com.velvotro.browser.utils.SimpleAnimationListener;

import java.util.List;

/**
 * 多窗口view
 */
public class MultiWindowView extends RelativeLayout implements View.OnClickListener, TabPageListener {
    /**
     * Holds one TabPage per tab entry, each inserted at index 0, so the last list entry ends up as
     * the top child.
     */
    private LinearLayout mTabContainer;
    private ScrollView mScrollView;
    private TextView mPrivacyModeView;
    private ImageView mNewTabButton, mBackButton;
    private TabViewManager mTabViewManager;
    /**
     * Touch-down point, compared on ACTION_UP with AppEnv.touchSlop to tell a tap from a drag.
     */
    private float mTouchDownX, mTouchDownY;
    /**
     * Rebuilt on every loadTabs call; its isDone() check tells the entry listener when the whole
     * staggered sequence has finished.
     */
    private LayoutAnimationController layoutAnimationController;
    /**
     * True while a hide or card entry animation runs; hide(), onClick and onTouchEvent ignore
     * input while it is set.
     */
    private boolean animating = false;

    /**
     * All four animators are cleared at init; only CHANGE_DISAPPEARING is restored later, from the
     * saved default in animator.
     */
    private LayoutTransition layoutTransition;
    private View mMenuMask;
    /**
     * Default CHANGE_DISAPPEARING animator, captured before it is cleared so it can be put back
     * after the cards finish entering.
     */
    private Animator animator;

    /**
     * Drawn as the panel background by loadTabs when not null; recycleBitmap() frees it.
     */
    private Bitmap mBackgroundBitmap;

    /**
     * Tab entries in manager order; getTabItem and updateTabScale read them by position.
     */
    private List<TabViewManager.TabEntry> mTabs;
    private boolean mHidePending = false; // 隐藏已开始时，show() 的延时任务不再隐藏 browserView
    /**
     * Reset to true by setup(); onTabRemoved sets it false so the hide that follows leaves the
     * browser view untouched.
     */
    private boolean mBrowserVisible = true; // 隐藏时是否恢复显示 browserView
    private View mBrowserView; // 主浏览视图

    public MultiWindowView(Context context) {
        this(context, null);
    }

    public MultiWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    /**
     * Hide path for the new-tab button: it calls createTab on the manager as the fade-out starts
     * and sets the panel GONE when it ends.
     */
    private class NewTabHideListener extends SimpleAnimationListener {

        @Override
        public void onAnimationEnd(Animation animation) {
            setVisibility(View.GONE);
            animating = false;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            animating = true;
            mTabViewManager.createTab(true, true, true);
        }

    }

    /**
     * Plain hide path: marks the panel busy while it fades and sets it GONE at the end, clearing
     * animating so input is accepted again.
     */
    private class HideListener extends SimpleAnimationListener {

        @Override
        public void onAnimationEnd(Animation animation) {
            setVisibility(View.GONE);
            animating = false;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            animating = true;
        }
    }

    /**
     * 获取TabView通过索引
     *
     * @return TabView
     */
    private TabView getTabItem(int index) {
        // Expects loadTabs to have filled mTabs and the index to lie within its size.
        TabViewManager.TabEntry tabEntry = mTabs.get(index);
        TabView tab = tabEntry.tab;
        return tab;
    }

    /**
     * Marks a hide as pending so show()'s delayed task leaves the browser view alone. It makes the
     * browser view visible again unless onTabRemoved cleared mBrowserVisible. Each card then
     * slides out 30 ms after the one before it (child 3 starts at 90 ms), and the panel fades. The
     * listener goes on the last panel animation, the one whose end sets the panel GONE.
     */
    private void startHideAnimation(Animation.AnimationListener listener) {
        Logger.logError("MultiWindowView", "hide");
        mHidePending = true;
        if (mBrowserVisible) {
            Logger.logError("MultiWindowView", "mBrowserView.setVisibility(View.VISIBLE)");
            mBrowserView.setVisibility(VISIBLE);
        }
        for (int index = 0; index < mTabContainer.getChildCount(); index++) {
            View v = mTabContainer.getChildAt(index);
            Animation a = AnimationUtils.loadAnimation(getContext(), R.anim.tab_page_item_out);
            a.setStartOffset(index * 30);
            v.startAnimation(a);
        }
        Animation a = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);
        startAnimation(a);
        a = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_mulit_window_out);
        startAnimation(a);
        a.setAnimationListener(listener);
    }


    /**
     * Rebuilds every card from tabs and scrolls the current tab into view. The current tab's
     * getSnapshot() runs before the cards bind. Cards use scale 0.55 in night mode, otherwise 0.8.
     */
    private void loadTabs(List<TabViewManager.TabEntry> tabs, boolean nightModeEnabled) {
        TabView curTab = mTabViewManager.getCurrentTab();
        if (curTab != null) {
            curTab.getSnapshot();
        }
        float scale = nightModeEnabled ? 0.55f : 0.8f;
        prepareLayoutAnimation();
        // Cleared so removeAllViews and the re-adds don't animate collapses; the entry animation's
        // end listener restores it.
        layoutTransition.setAnimator(LayoutTransition.CHANGE_DISAPPEARING, null);
        mTabs = tabs;
        mTabContainer.removeAllViews();
        int currentTabId = TabViewManager.getInstance().getCurrentTabId();
        int scrollPositon = 0;
        int tabSize = mTabs.size();
        for (int i = 0; i < tabSize; i++) {
            TabView item = getTabItem(i);
            // Entry i becomes child tabSize-1-i, and scrollPositon stores tabSize - i, one more
            // than that child index. With 5 tabs and the current tab at i=1, scrollPositon is 4,
            // which is child 3.
            if (currentTabId == item.getTabIndex()) {
                scrollPositon = tabSize - i;
            }
            TabPage tabPage = new TabPage(getContext());
            tabPage.bind(item, this, scale, ConfigManager.getInstance().isNightMode());
            mTabContainer.addView(tabPage, 0);
        }
        if (mBackgroundBitmap != null) {
            setBackgroundDrawable(new BitmapDrawable(getResources(), mBackgroundBitmap));
        }

        mTabContainer.startLayoutAnimation();
        // Measured with unbounded height so the full stack height is known before the layout pass.
        measureChild(mTabContainer);
        // Treats all cards as equally tall: height / tabSize is one card, and (scrollPositon - 1)
        // cards down is the current card's top. With 5 cards totalling 1000 px and scrollPositon
        // 4, that gives 200 × 3 = 600 px.
        final int scrollY = (mTabContainer.getMeasuredHeight() / tabSize)
                * (scrollPositon - 1);
        // Delayed by 30 ms so the scroll happens after the new children have been laid out.
        ThreadManager.postUiDelayed(new Runnable() {

            @Override
            public void run() {
                mScrollView.scrollTo(0, scrollY);
            }
        }, 30);

    }

    /**
     * Reads the default CHANGE_DISAPPEARING animator before clearing all four, so the container
     * starts with no transition animations but can get the collapse back later.
     */
    private void initLayoutTransition() {
        layoutTransition = new LayoutTransition();
        animator = layoutTransition.getAnimator(LayoutTransition.CHANGE_DISAPPEARING);
        layoutTransition.setAnimator(LayoutTransition.APPEARING, null);
        layoutTransition.setAnimator(LayoutTransition.CHANGE_APPEARING, null);
        layoutTransition.setAnimator(LayoutTransition.CHANGE_DISAPPEARING, null);
        layoutTransition.setAnimator(LayoutTransition.DISAPPEARING, null);
        mTabContainer.setLayoutTransition(layoutTransition);
    }

    private void setScrollTopMargin(int marin) {
        // The margin is applied only on API 19 and above; older versions keep the margin from the
        // layout.
        if (Build.VERSION.SDK_INT > 18) {
            if (mScrollView != null) {
                RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) mScrollView.getLayoutParams();
                relativeParams.topMargin = marin;
                mScrollView.setLayoutParams(relativeParams);
            }
        }

    }

    private void bindClickListeners() {
        mNewTabButton.setOnClickListener(this);
        mPrivacyModeView.setOnClickListener(this);
        mBackButton.setOnClickListener(this);
    }

    /**
     * Inflates the layout into this view and looks up the children. initLayoutTransition needs
     * mTabContainer, so the lookups must come first. Click listeners are attached later, in
     * setup().
     */
    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_muti_window, this);
        setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mTabContainer = (LinearLayout) findViewById(R.id.id_container);
        mPrivacyModeView = (TextView) findViewById(R.id.privacy_mode);
        mBackButton = (ImageView) findViewById(R.id.iv_back);
        mNewTabButton = (ImageView) findViewById(R.id.new_tab);
        mScrollView = (ScrollView) findViewById(R.id.multiwindow_scroll_view);
        mMenuMask = findViewById(R.id.multiwindow_menu_mask);
        initLayoutTransition();
        setPrivacyMode(ConfigManager.getInstance().isPrivacyMode());
    }

    /**
     * Gives the cards a staggered entry, top child first, with each card starting 0.07 of the
     * animation's duration after the previous one. The end callback checks isDone(), so the
     * collapse animator is restored and animating cleared only once the whole sequence is over.
     */
    private void prepareLayoutAnimation() {
        Animation animin = AnimationUtils.loadAnimation(getContext(), R.anim.tab_page_item_in);
        layoutAnimationController = new LayoutAnimationController(animin);
        layoutAnimationController.setDelay(0.07f);
        layoutAnimationController.setOrder(LayoutAnimationController.ORDER_NORMAL);
        mTabContainer.setLayoutAnimation(layoutAnimationController);
        animin.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (layoutAnimationController.isDone()) {
                    layoutTransition.setAnimator(LayoutTransition.CHANGE_DISAPPEARING, animator);
                    animating = false;
                }
            }

            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }
        });
    }

    /**
     * Builds the width spec from a zero parent spec and the child's own width. Height is exact
     * when LayoutParams gives a positive height, otherwise unbounded, so getMeasuredHeight reports
     * the full content height. A missing LayoutParams defaults to match-parent by wrap-content.
     */
    private void measureChild(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int childWidthSpec = getChildMeasureSpec(0,
                0 + 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    @Override
    public void onTabAdded(final TabPage tabPage) {
        if (tabPage != null && mTabContainer != null) {
            // Captured before closeTab runs, while the current tab id still refers to this card's
            // tab.
            final boolean isActiveTab = tabPage.getTabId() == TabViewManager.getInstance().getCurrentTabId();
            TabViewManager.getInstance().closeTab(tabPage.getTabId());
            post(new Runnable() {
                @Override
                public void run() {
                    mTabContainer.removeView(tabPage);
                    if (mTabContainer.getChildCount() == 0) {
                        hide();
                    }
                    if (isActiveTab) {
                        for (int i = 0; i < mTabContainer.getChildCount(); i++) {
                            TabPage childAt = (TabPage) mTabContainer.getChildAt(i);
                            childAt.updateTheme();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onTabRemoved(final TabPage tabPage) {
        if (tabPage != null && mTabContainer != null) {
            mBrowserVisible = false;
            TabViewManager.getInstance().selectTab(tabPage.getTabId());
            hide();
        }
    }

    /**
     * Does nothing while another animation runs. It sets animating at once, before the listener's
     * start callback, so a second tap in the same frame is ignored.
     */
    public void hide() {
        if (animating) {
            return;
        }
        startHideAnimation(new HideListener());
        animating = true;
    }

    /**
     * The field keeps pointing at the recycled bitmap afterwards; the isRecycled check makes a
     * repeat call do nothing.
     */
    public void recycleBitmap() {
        if (mBackgroundBitmap != null && !mBackgroundBitmap.isRecycled()) {
            mBackgroundBitmap.recycle();
        }
    }

    /**
     * Must come before show(), hide() and any click, because later code dereferences mBrowserView
     * and mTabViewManager, which are set here. Calling it again reloads every card and resets
     * mBrowserVisible.
     */
    public void setup(TabViewManager manager, Bitmap bitmap, boolean nightModeEnabled, View browserView) {
        this.mTabViewManager = manager;
        this.mBackgroundBitmap = bitmap;
        mBrowserView = browserView;
        mBrowserVisible = true;
        loadTabs(manager.getTabEntries(), nightModeEnabled);
        bindClickListeners();
    }

    /**
     * Acts only while the panel is on screen: it rescales each card's screenshot and scrolls at
     * once. The scroll offset is one card height times scrollPositon; with 5 cards totalling 1000
     * px and scrollPositon 4, that is 800 px.
     */
    public void updateTabScale(boolean nightModeEnabled, Bitmap bitmap) {
        if (mScrollView != null && mTabContainer != null && mTabs != null) {
            if (isShown()) {
                float scale = nightModeEnabled ? 0.55f : 0.8f;
                int currentTabId = TabViewManager.getInstance().getCurrentTabId();
                int scrollPositon = 0;
                int tabSize = mTabs.size();
                for (int i = 0; i < tabSize; i++) {
                    TabView item = getTabItem(i);
                    if (currentTabId == item.getTabIndex()) {
                        scrollPositon = tabSize - i;
                    }
                    TabPage childAt = (TabPage) mTabContainer.getChildAt(i);
                    // getChildAt returns null past the last child, for example when fewer cards
                    // remain than entries in mTabs.
                    if (childAt != null) {
                        childAt.updateScreenShot(scale);
                    }
                }
                measureChild(mTabContainer);
                final int scrollY = (mTabContainer.getMeasuredHeight() / tabSize)
                        * scrollPositon;
                mScrollView.scrollTo(0, scrollY);
            }
        }
    }

    /**
     * Recolors the privacy label and the menu mask. The on toast and its analytics event need
     * showTip; the off toast also needs the mask to be on screen.
     */
    public void updatePrivacyMode(boolean enabled, boolean showTip) {
        if (enabled) {
            mPrivacyModeView.setTextColor(getResources().getColor(R.color.set_about));
            mMenuMask.setBackgroundColor(getResources().getColor(R.color.privacy_on_mask));
            if (showTip) {
                CustomToast.getInstance().showPlainResText(R.string.tip_privacy_on);
                UrlUtils.logPair("功能开关", "无痕模式");
            }

        } else {
            mPrivacyModeView.setTextColor(getResources().getColor(R.color.white));
            mMenuMask.setBackgroundColor(getResources().getColor(R.color.privacy_off_mask));
            if (showTip && mMenuMask.isShown()) {
                CustomToast.getInstance().showPlainResText(R.string.tip_privacy_off);
            }
        }
    }

    /**
     * Makes the panel visible and fades it in. The browser view goes GONE only after 200 ms, and
     * only if no hide has started by then, so it stays visible behind the panel during the fade.
     */
    public void show() {
        Logger.logError("MultiWindowView", "show");
        mHidePending = false;
        ThreadManager.postUiDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mHidePending) {
                    Logger.logError("MultiWindowView", "mBrowserView.setVisibility(View.GONE)");
                    mBrowserView.setVisibility(View.GONE);
                }
            }
        }, 200);

        Animation a = AnimationUtils.loadAnimation(getContext(), R.anim.alpha_menu_in);
        a.setStartOffset(250);
        startAnimation(a);
        startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.alpha_menu_in));
        setVisibility(VISIBLE);
    }

    public void setStatusBarInset(boolean inset) {
        // true removes the top margin; false pushes the list down by AppEnv.statusBarHeight.
        setScrollTopMargin(inset ? 0 : AppEnv.statusBarHeight);
    }

    @Override
    public void onClick(View v) {
        // Repeated taps flagged by DoubleClickChecker are dropped before any action.
        if (DoubleClickChecker.isDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.new_tab:
                if (!animating) {
                    // Starts the new-tab hide directly instead of calling hide(), so animating
                    // becomes true only when the animation's start callback runs.
                    startHideAnimation(new NewTabHideListener());
                }
                break;
            case R.id.iv_multi:
            case R.id.iv_back:
                if (!animating) {
                    hide();
                }
                break;
            case R.id.privacy_mode:
                // Only flips the stored setting; this method does not recolor the label or the
                // mask.
                boolean privacyMode = ConfigManager.getInstance().isPrivacyMode();
                ConfigManager.getInstance().setPrivacyMode(!privacyMode);
                break;
            default:
                break;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for every event, so the panel consumes touches on its own area. A tap,
        // meaning movement under touchSlop on both axes between down and up, hides the visible
        // panel.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouchDownX = event.getX();
                mTouchDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float upx = event.getX();
                float upy = event.getY();
                if (Math.abs(upy - mTouchDownY) < AppEnv.touchSlop && Math.abs(upx - mTouchDownX) < AppEnv.touchSlop) {
                    // 处理单击
                    if (!animating) {
                        if (getVisibility() == View.VISIBLE) {
                            hide();
                        }
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Applies the look without a toast; initViews calls it with the stored setting.
     */
    public void setPrivacyMode(boolean privacyMode) {
        updatePrivacyMode(privacyMode, false);
    }
}
