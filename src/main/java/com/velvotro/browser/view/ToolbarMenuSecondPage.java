package com.velvotro.browser.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.analytics.UrlUtils;
import com.velvotro.browser.manager.TabViewManager;
import com.velvotro.browser.vclibrary.bean.events.BottomMenuNotifyBrowserEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Second page of the bottom toolbar menu. Each button posts a BottomMenuNotifyBrowserEvent on the
 * default EventBus and then logs the click under "主菜单".
 */
public class ToolbarMenuSecondPage extends LinearLayout implements View.OnClickListener {
    private TextView screenShotButton;
    private TextView findInPageButton;
    private TextView shareButton;
    private TextView nightModeButton;
    private TextView fullscreenButton;
    private TextView cleanDataButton;
    private TextView adBlockButton;
    private TextView fontSizeButton;

    public ToolbarMenuSecondPage(Context context) {
        this(context, null);
    }

    public ToolbarMenuSecondPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 初始化
     */
    private void init(Context context) {
        // The layout has to be inflated into this view first. findViews only searches children
        // that already exist, and bindClickListeners would fail on null fields.
        LinearLayout.inflate(context, R.layout.toolbar_menu_second_page, this);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        findViews();
        bindClickListeners();
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        screenShotButton.setOnClickListener(this);
        findInPageButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        nightModeButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        cleanDataButton.setOnClickListener(this);
        adBlockButton.setOnClickListener(this);
        fontSizeButton.setOnClickListener(this);
    }

    private void findViews() {
        screenShotButton = (TextView) findViewById(R.id.btn_screen_shot);
        findInPageButton = (TextView) findViewById(R.id.btn_find_in_page);
        shareButton = (TextView) findViewById(R.id.btn_share);
        nightModeButton = (TextView) findViewById(R.id.btn_night_mode);
        fullscreenButton = (TextView) findViewById(R.id.btn_fullscreen);
        cleanDataButton = (TextView) findViewById(R.id.btn_clean_data);
        adBlockButton = (TextView) findViewById(R.id.btn_ad_block);
        fontSizeButton = (TextView) findViewById(R.id.btn_font_size);
    }

    /**
     * On an empty tab this button looks disabled: disabled icon, a transparent background so there
     * is no press highlight, and gray 0xFF888888 text. onClick also ignores find-in-page on an
     * empty tab, so change both together.
     */
    public void refreshFindInPage() {
        boolean isEmptyPage = TabViewManager.getInstance().isCurrentTabEmpty();
        findInPageButton.setCompoundDrawablesWithIntrinsicBounds(0, isEmptyPage ? R.drawable.menu_findinpage_disable : R.drawable.menu_findinpage, 0, 0);
        if (isEmptyPage) {
            findInPageButton.setBackgroundResource(R.color.transparent);
        } else {
            findInPageButton.setBackgroundResource(R.drawable.menu_item_selector);
        }
        findInPageButton.setTextColor(isEmptyPage ? 0xFF888888 : getResources().getColor(R.color.black87));
    }

    public void setAdBlockState(boolean enabled) {
        adBlockButton.setTextColor(getResources().getColor(R.color.black87));
        adBlockButton.setCompoundDrawablesWithIntrinsicBounds(0, enabled ? R.drawable.menu_ad_block_on : R.drawable.menu_ad_block_off, 0, 0);
    }

    public void setNightMode(boolean enabled) {
        if (enabled) {
            nightModeButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.menu_night_on, 0, 0);
        } else {
            nightModeButton.setTextColor(getResources().getColor(R.color.black87));
            nightModeButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.menu_night_off, 0, 0);
        }
    }

    /**
     * Only turning fullscreen on is logged here. A click on the fullscreen button itself reaches
     * reportMenuClick with an empty title.
     */
    public void setFullscreenState(boolean enabled) {
        if (enabled) {
            fullscreenButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.menu_fullscreen_open, 0, 0);
            reportMenuClick("全屏模式");
        } else {
            fullscreenButton.setTextColor(getResources().getColor(R.color.black87));
            fullscreenButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.menu_fullscreen, 0, 0);
        }
    }

    /**
     * Same disabled styling as refreshFindInPage, driven by the current tab being empty.
     */
    public void refreshFontSize() {
        boolean isEmptyPage = TabViewManager.getInstance().isCurrentTabEmpty();
        fontSizeButton.setCompoundDrawablesWithIntrinsicBounds(0, isEmptyPage ? R.drawable.menu_font_size_disable : R.drawable.menu_font_size_enable, 0, 0);
        if (isEmptyPage) {
            fontSizeButton.setBackgroundResource(R.color.transparent);
        } else {
            fontSizeButton.setBackgroundResource(R.drawable.menu_item_selector);
        }
        fontSizeButton.setTextColor(isEmptyPage ? 0xFF888888 : getResources().getColor(R.color.black87));
    }

    /**
     * Same disabled styling as refreshFindInPage. onClick also returns early for share on an empty
     * tab.
     */
    public void refreshShare() {
        boolean isEmptyPage = TabViewManager.getInstance().isCurrentTabEmpty();
        shareButton.setCompoundDrawablesWithIntrinsicBounds(0, isEmptyPage ? R.drawable.menu_share_disable : R.drawable.menu_share, 0, 0);
        if (isEmptyPage) {
            shareButton.setBackgroundResource(R.color.transparent);
        } else {
            shareButton.setBackgroundResource(R.drawable.menu_item_selector);
        }
        shareButton.setTextColor(isEmptyPage ? 0xFF888888 : getResources().getColor(R.color.black87));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Night mode, fullscreen and unmatched ids leave this empty, and reportMenuClick still
        // runs with "".
        String title = "";
        // Read once per click. Find-in-page and share return before posting or logging when the
        // tab is empty.
        boolean isEmptyPage = TabViewManager.getInstance().isCurrentTabEmpty();
        switch (id) {
            // 截屏涂鸦
            case R.id.btn_screen_shot:
                // The int is an action code for whoever subscribes to the event. This page uses 9
                // to 14, 16 and 17.
                EventBus.getDefault().post(new BottomMenuNotifyBrowserEvent(9));
                title = "截屏涂鸦";
                break;
            // 页内查找
            case R.id.btn_find_in_page:
                if (isEmptyPage) {
                    return;
                }
                EventBus.getDefault().post(new BottomMenuNotifyBrowserEvent(10));
                title = "页内查找";
                break;
            // 分享
            case R.id.btn_share:
                if (isEmptyPage) {
                    return;
                }
                EventBus.getDefault().post(new BottomMenuNotifyBrowserEvent(11));
                title = "分享网页";
                break;
            // 夜间模式
            case R.id.btn_night_mode:
                EventBus.getDefault().post(new BottomMenuNotifyBrowserEvent(12));
                break;
            // 全屏模式
            case R.id.btn_fullscreen:
                EventBus.getDefault().post(new BottomMenuNotifyBrowserEvent(13));

                break;
            // 清除数据
            case R.id.btn_clean_data:
                EventBus.getDefault().post(new BottomMenuNotifyBrowserEvent(14));
                title = "清除数据";
                break;
            // 广告拦截
            case R.id.btn_ad_block:
                EventBus.getDefault().post(new BottomMenuNotifyBrowserEvent(16));
                title = "广告拦截";
                break;
            // 字体大小
            case R.id.btn_font_size:
                EventBus.getDefault().post(new BottomMenuNotifyBrowserEvent(17));
                title = "字体大小";
                break;
        }
        // Runs for every click that gets past the switch, whether or not a title was set.
        reportMenuClick(title);
    }

    private void reportMenuClick(String title) {
        UrlUtils.logPair("主菜单", title);

    }
}
