/*
 * Builds a popup menu for a single download entry, with share, redownload, rename and detail rows
 * that all route their clicks to onClick. The owner calls updateLayout before toggle, because
 * toggle places the popup above the anchor using the height that updateLayout sets. Each click
 * dismisses the popup and runs one action on the hosting DownloadActivity or opens
 * DownloadDetailActivity. It then asks the activity to leave edit mode, so the context passed in
 * must be a DownloadActivity.
 */
package com.velvotro.browser.download.download;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.velvotro.browser.R;
import com.velvotro.browser.download.DownloadActivity;
import com.velvotro.browser.download.DownloadDetailActivity;
import com.velvotro.browser.download_refactor.DownloadItemInfo;
import com.velvotro.browser.utils.DimensionUtils;

/**
 * Popup of actions for one download entry. Visibility is tracked by the showing flag, not by
 * PopupWindow: isShowing() returns the flag, and callers reset it through hideMenu.
 */
public class DownloadItemMenu extends PopupWindow implements View.OnClickListener {
    /**
     * Used for inflating, sizing and dispatching clicks. onClick casts it to DownloadActivity, so
     * a click with any other context type throws ClassCastException.
     */
    private Context context;
    private View anchor;
    private View contentView;
    private boolean showing;
    /**
     * The entry handed to rename and to the detail screen. Share and redownload act on the
     * activity's current selection instead.
     */
    private DownloadItemInfo info;
    private View shareItem;
    private View redownloadItem;
    private View renameItem;
    private View detailItem;

    public DownloadItemMenu(Context context, DownloadItemInfo info, View anchor) {
        this.context = context;
        this.info = info;
        this.anchor = anchor;
        initView(context);
        bindClicks();
    }


    private void bindClicks() {
        shareItem.setOnClickListener(this);
        redownloadItem.setOnClickListener(this);
        renameItem.setOnClickListener(this);
        detailItem.setOnClickListener(this);
    }

    private void initView(Context context) {
        // Inflated with a null parent, so the root's layout params are not applied; the width is
        // set explicitly below instead.
        contentView = LayoutInflater.from(context).inflate(R.layout.download_list_more, null);
        contentView.findViewById(R.id.menu_bg);
        shareItem = contentView.findViewById(R.id.item_share);
        redownloadItem = contentView.findViewById(R.id.item_redownload);
        renameItem = contentView.findViewById(R.id.item_rename);
        detailItem = contentView.findViewById(R.id.item_download_detail);
        setWidth(DimensionUtils.dpToPx(context, 160.0F));
        setFocusable(false);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setContentView(contentView);
    }

    /**
     * Sets the flag that isShowing and toggle read. Despite the name, it can set the flag to
     * either true or false.
     */
    public void hideMenu(boolean showing) {
        this.showing = showing;
    }

    /**
     * Edit mode shrinks the menu to 61 dp and hides share, rename and all three dividers, leaving
     * redownload as the only row. Otherwise the height is 138 dp. The detail row is hidden in both
     * modes.
     */
    public void updateLayout(boolean isInEditMode) {
        float heightdp = isInEditMode ? 61.0F : 138.0F;
        setHeight(DimensionUtils.dpToPx(context, heightdp));
        shareItem.setVisibility(isInEditMode ? View.GONE : View.VISIBLE);
        renameItem.setVisibility(isInEditMode ? View.GONE : View.VISIBLE);
        detailItem.setVisibility(View.GONE);
        contentView.findViewById(R.id.first_line).setVisibility(isInEditMode ? View.GONE : View.VISIBLE);
        contentView.findViewById(R.id.second_line).setVisibility(isInEditMode ? View.GONE : View.VISIBLE);
        contentView.findViewById(R.id.third_line).setVisibility(isInEditMode ? View.GONE : View.VISIBLE);
    }

    public void toggle() {

        // While the flag says shown, only the flag is flipped; the popup is not shown again.
        if (isShowing()) {
            showing = !showing;
        } else {
            int[] pos = new int[2];
            anchor.getLocationOnScreen(pos);
            // y is the anchor's top minus the popup height, so the popup's bottom edge sits on the
            // anchor. An anchor at y=1800 with a 400 px tall popup gives y=1400.
            showAtLocation(anchor, Gravity.NO_GRAVITY, pos[0] - (getWidth() - anchor.getWidth()) / 2, pos[1] - getHeight());
            showing = true;
        }
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        switch (v.getId()) {
            case R.id.item_share:
                ((DownloadActivity) context).shareSelected();
                break;
            case R.id.item_redownload:
                ((DownloadActivity) context).redownloadChecked();
                break;
            case R.id.item_rename:
                ((DownloadActivity) context).renameFile(info);
                break;
            case R.id.item_download_detail:
                Intent intent = new Intent(context, DownloadDetailActivity.class);
                // The entry travels under the key DownloadItemInfo, which the detail screen has to
                // read back with that same key. putExtra requires the type to be Parcelable or
                // Serializable.
                intent.putExtra("DownloadItemInfo", info);
                context.startActivity(intent);
                ((DownloadActivity) context).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                break;
        }
        ((DownloadActivity) context).exitEditMode();
    }
}
