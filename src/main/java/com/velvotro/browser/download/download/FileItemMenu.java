/*
 * Builds a popup menu for one or more selected files, with share, move, rename and detail rows.
 * The owner calls updateLayout first so that toggle can place the popup above the anchor at the
 * right height. A click dismisses the popup and clears the showing flag, then takes one of three
 * paths. It calls the batch-selection listener, posts a FileEvent carrying the file list on the
 * default EventBus for subscribers to handle, or opens the property screen for the first file. It
 * then asks the listener to leave edit mode.
 */
package com.velvotro.browser.download.download;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.callback.BatchSelection;
import com.velvotro.browser.R;
import com.velvotro.browser.bean.BaseFileClass;
import com.velvotro.browser.download.FilePropActivity;
import com.velvotro.browser.download.view.AbstractFileListView;
import com.velvotro.browser.utils.DimensionUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class FileItemMenu extends PopupWindow implements View.OnClickListener {
    private final Context context;
    /**
     * Receives the share and exit-edit-mode calls. It must not be null, because onClick calls it
     * without a check.
     */
    private final BatchSelection.ProviderBatch listener;
    private View anchor;
    private View contentView;
    private boolean showing;
    private View shareItem;
    /**
     * The selection the menu acts on. The detail action reads index 0, so the list must be
     * non-empty when that row is clicked.
     */
    private final List<? extends BaseFileClass> files;
    private View renameItem;
    private View moveItem;
    private View fileDetailItem;

    public FileItemMenu(Context context, BatchSelection.ProviderBatch listener, List<? extends BaseFileClass> files, View anchor) {
        this.context = context;
        this.files = files;
        this.anchor = anchor;
        this.listener = listener;
        initView();
        bindClicks();
    }


    private void bindClicks() {
        shareItem.setOnClickListener(this);
        moveItem.setOnClickListener(this);
        renameItem.setOnClickListener(this);
        fileDetailItem.setOnClickListener(this);
    }

    private void initView() {
        // Inflated and sized with the application context. The constructor's context is used only
        // to start FilePropActivity.
        contentView = LayoutInflater.from(JuziApp.getAppContext()).inflate(R.layout.file_list_more, null);
        shareItem = contentView.findViewById(R.id.item_share);
        moveItem = contentView.findViewById(R.id.item_move);
        renameItem = contentView.findViewById(R.id.item_rename);
        fileDetailItem = contentView.findViewById(R.id.item_file_detail);
        setWidth(DimensionUtils.dpToPx(JuziApp.getAppContext(), 160.0F));
        setFocusable(false);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setContentView(contentView);
    }

    public void hideMenu(boolean showing) {
        this.showing = showing;
    }

    public void updateLayout(boolean isEditMode) {
        // Edit mode gives 61 dp and hides share, rename, detail and all three dividers, leaving
        // only the move row. Otherwise 184 dp holds all four rows.
        float height = isEditMode ? 61.0F : 184.0F;
        setHeight(DimensionUtils.dpToPx(JuziApp.getAppContext(), height));
        shareItem.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        renameItem.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        fileDetailItem.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        contentView.findViewById(R.id.first_line).setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        contentView.findViewById(R.id.second_line).setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        contentView.findViewById(R.id.third_line).setVisibility(isEditMode ? View.GONE : View.VISIBLE);
    }

    public void toggle() {

        // While the flag says shown, only the flag is flipped; the popup is not shown again.
        if (isShowing()) {
            showing = !showing;
        } else {
            int[] pos = new int[2];
            anchor.getLocationOnScreen(pos);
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
        // dismiss() leaves the overridden flag as it is, so the flag is reset here; that makes the
        // next toggle show the popup again.
        showing = false;
        // One event object is built on every click, but only the move and rename branches post it.
        // Both post the same file list and differ only in the event type.
        AbstractFileListView.FileEvent event = new AbstractFileListView.FileEvent<>();
        switch (v.getId()) {
            case R.id.item_share:
                listener.shareSelected();
                break;
            case R.id.item_move:
                event.type = AbstractFileListView.FileEvent.TYPE_DELETE;
                event.files = files;
                EventBus.getDefault().post(event);
                break;
            case R.id.item_rename:
                event.type = AbstractFileListView.FileEvent.TYPE_RENAME;
                event.files = files;
                EventBus.getDefault().post(event);
                break;
            case R.id.item_file_detail:
                // Shows the properties of the first file only, whatever the size of the selection.
                FilePropActivity.start(context, files.get(0));
                break;
        }
        // Reached after every branch, so edit mode ends after any choice from the menu.
        listener.exitEditMode();
    }
}
