/*
 * Renders one APK row in the file lists. bindData fills the icon, file name, formatted size and
 * install state from an ApkInfo and keeps a reference to it. The checkbox listener set up in the
 * constructor writes the checked state back into that same ApkInfo. The checkbox shows only while
 * the item reports editing mode, and a toggle asks a hosting FileClassifyDetailActivity to
 * refresh.
 */
package com.velvotro.browser.download.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.bean.ApkInfo;
import com.velvotro.browser.common.ui.CommonCheckBox1;
import com.velvotro.browser.common.ui.OnVisibilityChangeListener;
import com.velvotro.browser.download.FileClassifyDetailActivity;
import com.velvotro.browser.utils.DimensionUtils;
import com.velvotro.browser.utils.FileUtils;
import com.velvotro.browser.utils.Logger;
import com.velvotro.browser.utils.image.ImageLoader;

import java.io.File;

public class ApkItemView extends RelativeLayout {

    private CommonCheckBox1 checkBox;
    private ImageView iconView;
    private TextView nameView;
    private TextView sizeView;
    private TextView installStateView;
    /**
     * Item last passed to bindData; the checkbox callback reads this field when it fires, so a
     * recycled row writes to the item it currently shows.
     */
    private ApkInfo apkInfo;

    public ApkItemView(Context context) {
        this(context, null);
    }

    public ApkItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        // The listener is attached once per view and looks up apkInfo at callback time rather than
        // capturing it, which lets the same view be rebound to other items.
        initCheckListener();
    }
    
    private void initView(Context context) {
        inflate(context, R.layout.apk_item_layout, this);
        // Left padding is a raw 36 pixels, right is 0, and top and bottom are converted from 8 dp,
        // so only the vertical padding scales with screen density.
        setPadding(36, DimensionUtils.dpToPx(getContext(), 8f), 0, DimensionUtils.dpToPx(getContext(), 8f));
        checkBox = (CommonCheckBox1) findViewById(R.id.check_box);
        iconView = (ImageView) findViewById(R.id.iv_apk);
        nameView = (TextView) findViewById(R.id.tv_apk_name);
        sizeView = (TextView) findViewById(R.id.tv_apk_size);
        installStateView = (TextView) findViewById(R.id.apk_install_state);
    }

    private void initCheckListener(){
        checkBox.setOnCheckedChangedListener(new OnVisibilityChangeListener() {
            @Override
            public void onVisibilityChanged(View changedView, boolean isChecked) {
                // Selection is stored on the data object, not the view, so it stays with the item
                // when the row is reused.
                apkInfo.isChecked = isChecked;
                Logger.logWarning("DownloadingItem","isChecked == " + isChecked);
                // Only a FileClassifyDetailActivity host is told to refresh; in any other context
                // the toggle just updates the item.
                if(getContext() instanceof FileClassifyDetailActivity) {
                    ((FileClassifyDetailActivity)getContext()).refreshData();
                }
            }
        });
    }

    public void bindData(ApkInfo apkInfo,boolean isScrollState) {
        Logger.logError("ApkInfo","info = " + apkInfo.toString() + " isScrollState = " + isScrollState);
        this.apkInfo = apkInfo;
        // The APK path goes to the image loader with the generic APK drawable as placeholder, and
        // the scroll flag is passed through to it.
        ImageLoader.getInstance().displayImage(apkInfo.getPath(),iconView,R.drawable.file_icon_apk,isScrollState);
        // The displayed name is the last path segment, e.g. /sdcard/Download/app.apk shows as
        // app.apk.
        nameView.setText(new File(apkInfo.getPath()).getName());
        sizeView.setText(FileUtils.formatFileSize(apkInfo.getSize()));
        installStateView.setText(apkInfo.isInstalled()?getContext().getString(R.string.download_apk_installed):getContext().getString(R.string.download_apk_not_installed));

        // Both branches set the checkbox explicitly because a reused view may still carry the
        // previous item's visibility and checked state.
        if (this.apkInfo.isEditing()) {
            checkBox.setVisibility(VISIBLE);
            if (this.apkInfo.isChecked) {
                checkBox.setChecked(true);

            } else {
                checkBox.setChecked(false);
            }
        }else {
            checkBox.setVisibility(GONE);
        }
    }

}
