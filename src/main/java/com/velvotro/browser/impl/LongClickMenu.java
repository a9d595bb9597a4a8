/*
 * Builds a popup of actions for a long press on web content: view, download or share an image,
 * open the link through two variants of openUrlAtTop, save the page, and copy the link or its
 * text. The constructor stores the page and link values, parks the pressed bitmap in
 * CropBitmapHolder, then builds the view. Each tap in onClick dismisses the popup, runs one action
 * through the tab, download, share, saved-page or clipboard helpers, and ends by calling
 * CropBitmapHolder.recycle(), except for the early exit in the copy-text branch.
 */
package com.velvotro.browser.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.cropedit.CropBitmapHolder;
import com.velvotro.browser.download.DownloadStarter;
import com.velvotro.browser.download.savedpage.SavedPageHelper;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.manager.TabViewManager;
import com.velvotro.browser.analytics.UrlUtils;
import com.velvotro.browser.utils.CustomToast;
import com.velvotro.browser.video.share.ShareDialog;

public class LongClickMenu extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private LayoutInflater mInflater;
    private View mMenuView;

    private String mImageUrl;
    private String mLinkUrl;
    private String mPageTitle;
    private String mPageUrl;
    private String mLinkText;
    private String mSourceUrl;

    /**
     * Every field has to be set before buildMenu runs, because buildMenu reads and rewrites
     * mLinkText. The bitmap stays in CropBitmapHolder until an action branch recycles it.
     */
    public LongClickMenu(Context context, String imageUrl, String linkUrl, String pageUrl, String pageTitle, String linkTxt, Bitmap bitmap) {
        super();
        mContext = context;
        mLinkUrl = linkUrl;
        mImageUrl = imageUrl;
        mPageTitle = pageTitle;
        mPageUrl = pageUrl;
        mLinkText = linkTxt;
        CropBitmapHolder.setBitmap(bitmap);
        buildMenu(context);
    }

    /**
     * Writes through the application context rather than mContext. Null or empty content leaves
     * the clipboard unchanged.
     */
    private void copyToClipboard(String content) {
        if (content != null && !content.isEmpty()) {
            ClipboardManager clipboardManager = (ClipboardManager) JuziApp.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (!TextUtils.isEmpty(content)) {
                ClipData clipData = ClipData.newPlainText(null, content);
                clipboardManager.setPrimaryClip(clipData);
            }
        }
    }

    /**
     * Resets the pending flag shared through ConfigManager. In this class only the
     * item_open_back_ll branch calls it.
     */
    private void clearPendingState() {
        ConfigManager.getInstance().setPendingState(false);
    }

    /**
     * The menu is inflated without a parent, so its size comes from the WRAP_CONTENT values set
     * below. All eight rows share this object as their listener, and onClick tells them apart by
     * view id.
     */
    @SuppressLint("InflateParams")
    private void buildMenu(Context context) {
        mInflater = LayoutInflater.from(context);
        mMenuView = mInflater.inflate(R.layout.menu_longclick_web_page, null);
        mMenuView.findViewById(R.id.item_view_img_ll).setOnClickListener(this);
        mMenuView.findViewById(R.id.item_download_img_ll).setOnClickListener(this);
        mMenuView.findViewById(R.id.item_share_img_ll).setOnClickListener(this);
        mMenuView.findViewById(R.id.item_open_back_ll).setOnClickListener(this);
        mMenuView.findViewById(R.id.item_open_new_ll).setOnClickListener(this);
        mMenuView.findViewById(R.id.item_save_page_ll).setOnClickListener(this);
        mMenuView.findViewById(R.id.item_copy_link_text_ll).setOnClickListener(this);
        mMenuView.findViewById(R.id.item_copy_link_ll).setOnClickListener(this);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout copyTxtLl = (LinearLayout) mMenuView.findViewById(R.id.item_copy_link_text_ll);
        // The copy-text row is hidden for null text, or for text that becomes empty once newlines,
        // tabs and spaces are stripped. For example, "Read more" becomes "Readmore", and that
        // stripped value is what later gets copied.
        if (mLinkText == null) {
            copyTxtLl.setVisibility(View.GONE);
        } else {
            mLinkText = mLinkText.replaceAll("\n", "");
            mLinkText = mLinkText.replaceAll("\t", "");
            mLinkText = mLinkText.replaceAll(" ", "");
            if (mLinkText.equals("")) {
                copyTxtLl.setVisibility(View.GONE);
            }
        }

        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(android.graphics.Color.WHITE));
        setContentView(mMenuView);
    }

    /**
     * Casts mContext to Activity, so the menu must be built with an Activity context or this
     * throws ClassCastException. The 2 is passed to ShareDialog as it stands.
     */
    private void showImageDialog() {
        ShareDialog mShareDialog = new ShareDialog((Activity) mContext, mImageUrl, 2);
        mShareDialog.show();
    }

    public void setSourceUrl(String url) {
        mSourceUrl = url;
    }

    @Override
    public void onClick(View view) {
        // Every branch dismisses first, so the popup is closed before any new page, dialog or
        // toast appears.
        switch (view.getId()) {
            case R.id.item_view_img_ll:
                dismiss();
                TabViewManager.getInstance().getCurrentTab().loadUrl(mImageUrl, 0);
                CropBitmapHolder.recycle();
                UrlUtils.logKeyValue("长按菜单", "长按图片", "查看图片");
                break;
            case R.id.item_download_img_ll:
                dismiss();
                DownloadStarter.startImageDownload(TabViewManager.getInstance().getCurrentUrl(), mImageUrl, false);
                CropBitmapHolder.recycle();
                break;
            case R.id.item_share_img_ll:
                dismiss();
                showImageDialog();
                CropBitmapHolder.recycle();
                break;
            // Unlike the new-tab branch, this one also clears ConfigManager's pending state. The
            // two calls differ only in openUrlAtTop's third argument.
            case R.id.item_open_back_ll:
                dismiss();
                TabViewManager.getInstance().openUrlAtTop(mLinkUrl, false, false, false);
                CropBitmapHolder.recycle();
                clearPendingState();
                break;
            case R.id.item_open_new_ll:
                dismiss();
                TabViewManager.getInstance().openUrlAtTop(mLinkUrl, false, true, false);
                CropBitmapHolder.recycle();
                break;
            case R.id.item_save_page_ll:
                dismiss();
                SavedPageHelper.savePage(mContext, mPageTitle, mPageUrl);
                CropBitmapHolder.recycle();
                break;
            case R.id.item_copy_link_text_ll:
                dismiss();
                // buildMenu already hides this row for null text, so this is a fallback guard. It
                // returns without recycling the held bitmap.
                if (mLinkText == null) {
                    return;
                }
                CustomToast.getInstance().showPlainResText(R.string.toast_copy_link_text);
                copyToClipboard(mLinkText);
                CropBitmapHolder.recycle();

                break;
            case R.id.item_copy_link_ll:
                dismiss();
                CustomToast.getInstance().showPlainResText(R.string.toast_copy_link);
                copyToClipboard(mLinkUrl);
                CropBitmapHolder.recycle();

                break;
            default:
                break;
        }
    }
}
