/*
 * Shows a popup menu after a long press on a web image, offering to view, download or share it.
 * The constructor hands the pressed image's bitmap to CropBitmapHolder and inflates the menu. Each
 * item click dismisses the popup, runs its action with the image URL, calls
 * CropBitmapHolder.recycle() and logs an analytics event, in that order. The view and download
 * actions go through TabViewManager's current tab; the share action opens a ShareDialog.
 */
package com.velvotro.browser.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.velvotro.browser.R;
import com.velvotro.browser.cropedit.CropBitmapHolder;
import com.velvotro.browser.download.DownloadStarter;
import com.velvotro.browser.manager.TabViewManager;
import com.velvotro.browser.analytics.UrlUtils;
import com.velvotro.browser.video.share.ShareDialog;

/**
 * 长按图片的菜单
 *
 */
public class LongClickImageMenu extends PopupWindow implements View.OnClickListener{

    private Context context;
    private LayoutInflater inflater;
    private View menuView;
    /**
     * The image source URL from the constructor's src argument; every menu action uses it.
     */
    private String imageUrl;
    /**
     * The context must be an Activity, because the share action casts it to one. The bitmap is
     * stored before the view is built, and each menu item later calls recycle on the holder.
     */
    public LongClickImageMenu(Context context, String src, String name, String url, Bitmap longclickImageBitmap) {
        this.context = context;
        this.imageUrl = src;
        CropBitmapHolder.setBitmap(longclickImageBitmap);
        initView(context);
    }

    @SuppressLint("InflateParams")
    private void initView(Context context) {
        inflater = LayoutInflater.from(context);
        // The layout is inflated with no parent, which is what the SuppressLint covers. Its size
        // then comes from the WRAP_CONTENT width and height set on the window.
        menuView = inflater.inflate(R.layout.menu_longclick_img, null);
        // 绑定事件
        menuView.findViewById(R.id.item_view_img_ll).setOnClickListener(this);
        menuView.findViewById(R.id.item_download_img_ll).setOnClickListener(this);
        menuView.findViewById(R.id.item_share_img_ll).setOnClickListener(this);

        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup takes key and touch focus while shown. The background drawable set
        // below is what lets PopupWindow on older platform versions dismiss on an outside touch or
        // the back key.
        this.setFocusable(true);
        // 设置弹出窗体的背景
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(android.R.color.white));
        this.setBackgroundDrawable(dw);
        this.setContentView(menuView);
    }

    /**
     * 显示分享对话框
     */
    private void showShareDialog() {
        // A ClassCastException is thrown here if the menu was built with a non-Activity context.
        ShareDialog dialog = new ShareDialog((Activity)context, imageUrl, 2);
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_view_img_ll:
                // The popup is dismissed before the current tab loads the image URL, so the menu
                // is gone when the page changes.
                dismiss();
                TabViewManager.getInstance().getCurrentTab().loadUrl(imageUrl, 0);
                CropBitmapHolder.recycle();
                UrlUtils.logKeyValue("长按菜单", "长按图片", "查看图片");
                break;
            case R.id.item_download_img_ll:
                dismiss();
                // Passes the current page URL along with the image URL, so the download knows
                // which page the image came from.
                DownloadStarter.startImageDownload(TabViewManager.getInstance().getCurrentUrl(), imageUrl, false);
                CropBitmapHolder.recycle();
                UrlUtils.logKeyValue("长按菜单", "长按图片", "保存图片");
                break;
            case R.id.item_share_img_ll:
                dismiss();
                // The share dialog receives only the URL, and it is shown before the bitmap holder
                // is recycled.
                showShareDialog();
                CropBitmapHolder.recycle();
                UrlUtils.logKeyValue("长按菜单", "长按图片", "分享图片");
                break;
        }

    }
}
