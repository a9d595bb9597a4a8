/*
 * First page of the browser's bottom toolbar menu, a vertical list of items. Each tap posts a
 * BottomMenuNotifyBrowserEvent with that item's integer code on the default EventBus, then logs
 * the item name to analytics. Callers keep the items' look current through the update and set
 * methods, which read state from TabViewManager and ConfigManager. The add-bookmark and save-page
 * items are drawn disabled and post nothing while the current tab is empty.
 */
package com.velvotro.browser.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.analytics.UrlUtils;
import com.velvotro.browser.bookmark.BookmarkManager;
import com.velvotro.browser.loginassistant.login.LoginManager;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.manager.TabViewManager;
import com.velvotro.browser.sync.SyncManager;
import com.velvotro.browser.vclibrary.bean.events.BottomMenuNotifyBrowserEvent;
import com.trello.rxlifecycle3.components.support.RxFragmentActivity;

import org.greenrobot.eventbus.EventBus;

public class ToolbarMenuFirstPage extends LinearLayout implements View.OnClickListener {

    private TextView addBookmarkItem;
    private TextView favoriteHistoryItem;
    private TextView pcModeItem;
    private TextView settingItem;
    private TextView quitItem;
    private TextView saveWebItem;
    private TextView noImageItem;
    private View dotView;
    private View downloadItem;

    public ToolbarMenuFirstPage(Context context) {
        this(context, null);
    }

    public ToolbarMenuFirstPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // The layout must be inflated before findViews, and findViews must run before bindClicks,
        // which dereferences every field it fills.
        inflate(context, R.layout.toolbar_menu_first_page, this);
        setOrientation(LinearLayout.VERTICAL);
        findViews();
        bindClicks();
    }

    private void bindClicks() {
        addBookmarkItem.setOnClickListener(this);
        favoriteHistoryItem.setOnClickListener(this);
        downloadItem.setOnClickListener(this);
        saveWebItem.setOnClickListener(this);
        pcModeItem.setOnClickListener(this);
        noImageItem.setOnClickListener(this);
        settingItem.setOnClickListener(this);
        quitItem.setOnClickListener(this);
    }

    private void findViews() {
        addBookmarkItem = findViewById(R.id.btn_add_bookmark);
        favoriteHistoryItem = findViewById(R.id.btn_favorite_history);
        downloadItem = findViewById(R.id.rl_download);
        saveWebItem = findViewById(R.id.btn_save_web);
        pcModeItem = findViewById(R.id.btn_pcmode);
        noImageItem = findViewById(R.id.btn_no_img);
        settingItem = findViewById(R.id.btn_setting);
        quitItem = findViewById(R.id.btn_quit);
        // dotView gets no click listener; only updateDot changes it.
        dotView = findViewById(R.id.dot);
    }

    public void setNoImageMode(boolean noImage) {
        // With noImage true the item gets the off icon and dark text, and an analytics pair is
        // logged on each call. With false only the icon changes, so the text color stays as it
        // was.
        if (noImage) {
            noImageItem.setTextColor(getResources().getColor(R.color.black87));
            noImageItem.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.menu_noimage_off, 0, 0);
            UrlUtils.logPair("主菜单", "无图模式");
        } else {
            noImageItem.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.menu_noimage_on, 0, 0);
        }
    }

    /**
     * 设置网页模式
     */
    public void setWebMode(int mode) {
        // Only mode 1 shows the highlighted icon; any other value shows the normal one.
        if (mode == 1) {
            pcModeItem.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.web_on, 0, 0);
        } else {
            pcModeItem.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.web, 0, 0);
        }
    }

    public void updateBookmarkItem() {
        applyMenuStyle(addBookmarkItem, R.drawable.addbookmarks, R.drawable.addbookmarks_disabled);
    }

    public void updateDot() {
        // The dot is shown while ConfigManager reports a download in progress and hidden
        // otherwise.
        if (ConfigManager.getInstance().isHasDownloadingTask()) {
            dotView.setVisibility(View.VISIBLE);
        } else {
            dotView.setVisibility(View.GONE);
        }
    }

    public void updateWebItem() {
        // Uses the same icon rule as setWebMode but reads the UA type from ConfigManager. For
        // types other than 1 it also resets the text color.
        int type = ConfigManager.getInstance().getUaType();
        if (type == 1) {
            pcModeItem.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.web_on, 0, 0);
        } else {
            pcModeItem.setTextColor(getResources().getColor(R.color.black87));
            pcModeItem.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.web, 0, 0);
        }

    }

    public void updateWebItemStyle() {
        applyMenuStyle(saveWebItem, R.drawable.menu_web, R.drawable.menu_web_disable);
    }

    private void applyMenuStyle(TextView item, int enableId, int disableId) {
        // One emptiness check drives icon, background and text color together. An empty tab gets
        // the disabled icon, a transparent background with no press feedback and gray text;
        // otherwise the item gets the enabled icon, the selector background and dark text.
        boolean isEmpty = TabViewManager.getInstance().isCurrentTabEmpty();
        item.setCompoundDrawablesWithIntrinsicBounds(0, isEmpty ? disableId : enableId, 0, 0);
        item.setBackgroundResource(isEmpty ? R.color.transparent : R.drawable.menu_item_selector);
        item.setTextColor(isEmpty ? Color.GRAY : getResources().getColor(R.color.black87));
    }

    @Override
    public void onClick(View v) {
        // Stays empty for the PC-mode and no-image items, and for bookmark or save taps on an
        // empty tab. trackMenuClick still runs in those cases and logs the empty name.
        String menuName = "";
        switch (v.getId()) {
            // 添加收藏
            case R.id.btn_add_bookmark:
                // Checked again at tap time because the item stays clickable even when it is drawn
                // disabled.
                if (!TabViewManager.getInstance().isCurrentTabEmpty()) {
                    EventBus.getDefault().post(new BottomMenuNotifyBrowserEvent(1));
                    menuName = "添加收藏";
                }
                break;
            // 历史和收藏
            case R.id.btn_favorite_history:
                 menuName = "历史和收藏";
                EventBus.getDefault().post(new BottomMenuNotifyBrowserEvent(2));
                break;
            // 下载管理
            case R.id.rl_download:
                EventBus.getDefault().post(new BottomMenuNotifyBrowserEvent(3));
                 menuName = "下载管理";
                break;
            // 保存网页
            case R.id.btn_save_web:
                if (!TabViewManager.getInstance().isCurrentTabEmpty()) {
                    EventBus.getDefault().post(new BottomMenuNotifyBrowserEvent(4));
                     menuName = "保存网页";
                }
                break;
            // pc模式
            case R.id.btn_pcmode:
                EventBus.getDefault().post(new BottomMenuNotifyBrowserEvent(5));
                break;
            // 无图模式
            case R.id.btn_no_img:
                EventBus.getDefault().post(new BottomMenuNotifyBrowserEvent(6));
                break;
            // 设置
            case R.id.btn_setting:
                EventBus.getDefault().post(new BottomMenuNotifyBrowserEvent(7));
                 menuName = "设置";
                break;
            // 退出
            case R.id.btn_quit:
                EventBus.getDefault().post(new BottomMenuNotifyBrowserEvent(8));
                // Casts the host context to RxFragmentActivity, so this menu must live in such an
                // activity or the quit tap throws ClassCastException. Both syncs are started after
                // the quit event has been posted.
                BookmarkManager.getInstance().syncOnline((RxFragmentActivity) getContext(), false);
                SyncManager.getInstance().sync(3);
                // The extra analytics entry is logged only when auto sync is enabled; both syncs
                // are requested either way.
                if(LoginManager.getInstance().isAutoSyncEnabled()){
                    UrlUtils.logKeyValue("书签云同步","自动云同步","退出浏览器时同步");
                }
                menuName = "退出";
                break;
        }
        //加统计
        trackMenuClick(menuName);
    }

    /**
     * Every menu tap is logged under one analytics category, with the item name as the value.
     */
    private void trackMenuClick(String menuName) {
        UrlUtils.logPair("主菜单",menuName);
    }
}
