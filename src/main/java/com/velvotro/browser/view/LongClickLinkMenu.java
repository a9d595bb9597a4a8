/*
 * Shows a popup menu after a long press on a link, with actions to open it in the background or a
 * new tab, save the current page, or copy the link text or address. The constructor keeps the link
 * and page details, hands a bitmap to CropBitmapHolder and builds the menu. Each click dismisses
 * the popup, performs its action, calls CropBitmapHolder.recycle() and logs an analytics event.
 * The link text comes only from setLinkText, which must be called before the copy-text item is
 * used.
 */
package com.velvotro.browser.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.callback.SingleCallback;
import com.velvotro.browser.cropedit.CropBitmapHolder;
import com.velvotro.browser.download.savedpage.SavedPageManager;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.manager.TabViewManager;
import com.velvotro.browser.analytics.UrlUtils;
import com.velvotro.browser.utils.CustomToast;

/**
 * 长按链接的菜单
 *
 */
public class LongClickLinkMenu extends PopupWindow implements View.OnClickListener{

    private View menuView;
    private LayoutInflater inflater;
    private Context context;
    private String linkUrl;
    /**
     * Stays null until setLinkText is called. Copying the text while it is null leaves the
     * clipboard untouched, although the toast is still shown.
     */
    private String linkText;
    /**
     * The page URL and title describe the page that holds the link. Only the save-page action uses
     * them; it never uses linkUrl.
     */
    private String pageUrl;
    private String pageTitle;

    /**
     * The link URL and the page title and URL are stored for later clicks. The bitmap goes into
     * CropBitmapHolder, where every menu action calls recycle on it.
     */
    public LongClickLinkMenu(Context context, String linkUrl, String pageTitle, String pageUrl, Bitmap decodeImageExtBitmap, SingleCallback singleCallback) {
        this.context = context;
        this.linkUrl = linkUrl;
        this.pageTitle = pageTitle;
        this.pageUrl = pageUrl;
        CropBitmapHolder.setBitmap(decodeImageExtBitmap);

        initView(context);
    }

    /**
     * 复制链接到剪贴板
     */
    private void copyToClipboard(String url) {
        // A null or empty string returns without touching the clipboard; the inner TextUtils check
        // tests the same condition again. The clip is plain text with a null label, taken from the
        // application instance's clipboard service.
        if (url != null && url.length() > 0)
        {
            ClipboardManager clipboard = (ClipboardManager) JuziApp.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
            if (!TextUtils.isEmpty(url)) {
                clipboard.setPrimaryClip(ClipData.newPlainText(null, url));
            }
        }
    }


    /**
     * 重置长按广告页的toastpreference
     */
    private void resetPreference() {
        // Passes false to notifyAdToastChanged. Only the open-in-background action calls this.
        ConfigManager cm = ConfigManager.getInstance();
        cm.notifyAdToastChanged(false);
    }

    private void initView(Context context) {
        inflater = LayoutInflater.from(context);
        // The layout is inflated with no parent, so its size comes from the WRAP_CONTENT values
        // set on the window below.
        menuView = inflater.inflate(R.layout.menu_longclick_link, null);
        // 绑定事件
        menuView.findViewById(R.id.item_open_back_ll).setOnClickListener(this);
        menuView.findViewById(R.id.item_open_new_ll).setOnClickListener(this);
        menuView.findViewById(R.id.item_save_page_ll).setOnClickListener(this);
        menuView.findViewById(R.id.item_copy_link_text_ll).setOnClickListener(this);
        menuView.findViewById(R.id.item_copy_link_ll).setOnClickListener(this);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // 设置弹出窗体的背景
        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        this.setBackgroundDrawable(dw);

        this.setContentView(menuView);
    }

    /**
     * Sets the text that the copy-link-text item copies. It has to be called before the menu is
     * clicked.
     */
    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 后台打开
            case R.id.item_open_back_ll:
                dismiss();
                // The background and new-tab actions call openUrlAtTop with the same arguments
                // except the second boolean: false here, true for a new tab.
                TabViewManager.getInstance().openUrlAtTop(linkUrl, false, false, false);
                CropBitmapHolder.recycle();
                UrlUtils.logKeyValue("长按菜单", "长按链接", "后台打开");
                resetPreference();
                break;
            // 新标签打开
            case R.id.item_open_new_ll:
                dismiss();
                TabViewManager.getInstance().openUrlAtTop(linkUrl, false, true, false);
                CropBitmapHolder.recycle();
                UrlUtils.logKeyValue("长按菜单", "长按链接", "新标签打开");
                break;
            // 保存网页
            case R.id.item_save_page_ll:
                dismiss();
                // Saves the page the link sits on, identified by the constructor's pageUrl and
                // pageTitle.
                SavedPageManager.savePage(context, pageUrl, pageTitle);
                CropBitmapHolder.recycle();
                UrlUtils.logKeyValue("长按菜单", "长按链接", "保存网页");
                break;
            // 复制链接文字
            case R.id.item_copy_link_text_ll:
                dismiss();
                // The toast is shown before copying, so it appears even if copyToClipboard copies
                // nothing.
                CustomToast.getInstance().showPlainResText(R.string.toast_copy_link_text);
                copyToClipboard(linkText);
                CropBitmapHolder.recycle();
                UrlUtils.logKeyValue("长按菜单", "长按链接", "复制链接文字");
                break;
            // 复制链接地址
            case R.id.item_copy_link_ll:
                dismiss();
                CustomToast.getInstance().showPlainResText(R.string.toast_copy_link);
                copyToClipboard(linkUrl);
                CropBitmapHolder.recycle();
                UrlUtils.logKeyValue("长按菜单", "长按链接", "复制链接");
            // The copy-address case has no break and falls into default, which only breaks, so
            // nothing further runs.
            default:
                break;
        }
    }
}
