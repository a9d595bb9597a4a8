/*
 * Builds a popup menu for images inside ImageFolderDetailsActivity, with wallpaper, rename, move
 * and detail rows. Before showMenu, the owner calls setItems with the current selection and then
 * setMultiSelect. Clicks read that list, and showMenu positions the popup using the height that
 * setMultiSelect sets. A click dismisses the popup and calls one method on the activity or opens
 * the property screen. It then asks the activity to leave edit mode.
 */
package com.velvotro.browser.download.download;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.velvotro.browser.R;
import com.velvotro.browser.bean.ImageItemInfo;
import com.velvotro.browser.download.FilePropActivity;
import com.velvotro.browser.download.ImageFolderDetailsActivity;
import com.velvotro.browser.utils.DimensionUtils;

import java.util.List;

/**
 * Popup of actions for images in one folder. isShowing() returns the flag kept here and set
 * through hideMenu, not PopupWindow's own state.
 */
public class ImageItemMenu extends PopupWindow implements View.OnClickListener {
    /**
     * The constructor casts its context to this type, so building the menu from any other context
     * throws ClassCastException.
     */
    private final ImageFolderDetailsActivity activity;
    private View anchor;
    private View contentView;
    private boolean showing;
    private View wallpaperItem;
    private View renameItem;
    private View moveItem;
    /**
     * Set only through setItems, and onClick reads it without a null check, so it must be set
     * before any row is clicked. Wallpaper, rename and detail act on index 0; move acts on the
     * whole list.
     */
    private List<ImageItemInfo> images;
    private View detailItem;

    public ImageItemMenu(Context context, View anchor) {
        this.activity = (ImageFolderDetailsActivity) context;
        this.anchor = anchor;
        initView(context);
        bindClicks();
    }


    private void bindClicks() {
        wallpaperItem.setOnClickListener(this);
        renameItem.setOnClickListener(this);
        moveItem.setOnClickListener(this);
        detailItem.setOnClickListener(this);
    }

    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.image_more_click, null);
        wallpaperItem = contentView.findViewById(R.id.item_set_wallpaper);
        renameItem = contentView.findViewById(R.id.item_rename);
        moveItem = contentView.findViewById(R.id.item_move);
        detailItem = contentView.findViewById(R.id.item_file_detail);
        setWidth(DimensionUtils.dpToPx(context, 160.0F));
        setFocusable(false);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.white)));
        setContentView(contentView);
    }

    public void showMenu() {

        // While the flag says shown, only the flag is flipped; the popup is not shown again.
        if (isShowing()) {
            showing = !showing;
        } else {
            int[] pos = new int[2];
            anchor.getLocationOnScreen(pos);
            // Centred above the anchor: with the anchor at x=500 and 100 px wide, and the popup
            // 480 px wide, the popup's left edge is at 310. The y position uses the height from
            // setMultiSelect.
            showAtLocation(anchor, Gravity.NO_GRAVITY, pos[0] - (getWidth() - anchor.getWidth()) / 2, pos[1] - getHeight());
            showing = true;
        }
    }


    public void setItems(List<ImageItemInfo> images) {
        this.images = images;
    }

    public void hideMenu(boolean showing) {
        this.showing = showing;
    }
    public void setMultiSelect(boolean isEditMode) {
        // Multi-select shrinks the menu to 61 dp and hides wallpaper, rename, detail and all
        // dividers, leaving only the move row. Single-select uses 184 dp.
        float height = isEditMode ? 61.0F : 184.0F;
        setHeight(DimensionUtils.dpToPx(activity, height));
        wallpaperItem.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        renameItem.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        detailItem.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        contentView.findViewById(R.id.first_line).setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        contentView.findViewById(R.id.second_line).setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        contentView.findViewById(R.id.third_line).setVisibility(isEditMode ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        switch (v.getId()) {
            case R.id.item_set_wallpaper:
                activity.setAsWallpaper(images.get(0));
                break;
            case R.id.item_rename:
                activity.showRenameDialog(images.get(0));
                break;
            case R.id.item_move:
                // Only this action passes the full selection; the other rows use its first image.
                activity.chooseMoveDestination(images);
                break;
            case R.id.item_file_detail:
                FilePropActivity.start(activity, images.get(0));
                break;
        }
        // Runs after every branch, so any click on the menu leaves edit mode.
        activity.exitEditMode();
    }
}
