/*
 * Popup menu for the bookmark screen with sync, import and export items. Each tap runs that item's
 * action on the owning BookmarkActivity and then closes the popup. The constructor inflates the
 * layout and sets size and behavior, and show places the popup at the top right.
 */
package com.velvotro.browser.bookmark;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.velvotro.browser.R;
import com.velvotro.browser.loginassistant.login.LoginManager;
import com.velvotro.browser.utils.DimensionUtils;

/**
 * 书签页右上角的更多菜单: 云同步、导入、导出
 */
public class BookmarkMenuPopup extends PopupWindow implements View.OnClickListener {
    private final BookmarkActivity activity;
    private final View anchorView;

    public BookmarkMenuPopup(BookmarkActivity activity, View anchorView) {
        super();
        this.activity = activity;
        this.anchorView = anchorView;
        View view = LayoutInflater.from(activity).inflate(R.layout.ppwindow_bookmark_menu, null);
        View syncButton = view.findViewById(R.id.menu_sync_bookmark);
        // Login state is read only once, here; the sync item does not show or hide later if that
        // state changes while the popup exists.
        syncButton.setVisibility(LoginManager.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
        syncButton.setOnClickListener(this);
        view.findViewById(R.id.menu_import_bookmark).setOnClickListener(this);
        view.findViewById(R.id.menu_export_bookmark).setOnClickListener(this);
        setWidth(DimensionUtils.dpToPx(activity, 200.0F));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Focusable and given a background drawable, so touches outside the popup close it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setContentView(view);
    }

    public void show() {
        // The y offset adds the anchor's height to the status bar height; e.g. 144 px and 72 px
        // give 216 px down from the top.
        showAtLocation(anchorView, Gravity.TOP | Gravity.RIGHT, 0, anchorView.getHeight() + DimensionUtils
                .getStatusBarHeight(anchorView.getContext()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_sync_bookmark:
                activity.startLoginSync();
                break;
            case R.id.menu_import_bookmark:
                activity.startActivity(new Intent(activity, BookmarkImportActivity.class));
                break;
            case R.id.menu_export_bookmark:
                activity.startActivity(new Intent(activity, BookmarkExportActivity.class));
                break;
        }
        // Runs after any click, including one whose id matches no case.
        dismiss();
    }
}
