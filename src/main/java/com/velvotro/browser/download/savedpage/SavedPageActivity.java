/*
 * Shows the saved offline pages in a list and lets the user select and delete them. onCreate
 * inflates the layout, then initViews, loadPages and setListeners run in that order, because
 * loading and listeners need the views found first. Selection lives in the isChecked flag of each
 * SavedPageInfo, which the item views write and this activity reads for its check-all and delete
 * logic. The edit button toggles edit mode, which shows the bottom bar. Deleting asks for
 * confirmation, removes the files and then reloads the list.
 */
package com.velvotro.browser.download.savedpage;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.base.LemonBaseActivity;
import com.velvotro.browser.common.ui.CommonBottomBar3;
import com.velvotro.browser.common.ui.CommonDialog;
import com.velvotro.browser.common.ui.CommonTitleBar;
import com.velvotro.browser.utils.CustomToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SavedPageActivity extends LemonBaseActivity implements View.OnClickListener {
    private CommonTitleBar titleBar;

    private SavedPageAdapter adapter;

    private ListView listView;

    private TextView editButton;
    private View emptyView;

    private CommonBottomBar3 bottomBar;
    private TextView checkAllButton;
    private TextView deleteButton;

    private void setListeners() {
        editButton.setOnClickListener(this);
        checkAllButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.lv_savedpage);

        titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setSettingVisible(true);
        titleBar.setSettingTxt(R.string.edit);
        titleBar.setOnButtonListener(this);
        // The edit button is the title bar's setting text, found inside the title bar; onClick
        // matches its id common_tv_setting.
        editButton = (TextView)titleBar.findViewById(R.id.common_tv_setting);

        bottomBar = (CommonBottomBar3) findViewById(R.id.edit_bar);
        checkAllButton = bottomBar.getCheckAllBtn();
        checkAllButton.setText(R.string.check_all);

        deleteButton = bottomBar.getDeleteBtn();
        deleteButton.setText(R.string.delete);

        emptyView = findViewById(R.id.view_empty);
    }

    /**
     * Holds the list returned by SavedPageManager; allChecked reads this list, while
     * hasCheckedItem and deleteSelected read adapter.getData().
     */
    private List<SavedPageInfo> pageList;

    /**
     * Runs on create and again after each confirmed delete; it builds a fresh adapter each time,
     * so checks and edit mode start over from what SavedPageManager returns.
     */
    private void loadPages() {
        adapter = new SavedPageAdapter(this);
        listView.setAdapter(adapter);

        pageList = SavedPageManager.getSavedPages(this);

        adapter.swapData(pageList);

        // With no pages the edit button is disabled and the empty view shown, so edit mode can't
        // be entered from the title bar on an empty list.
        if (pageList.size() == 0) {
            editButton.setEnabled(false);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            editButton.setEnabled(true);
            emptyView.setVisibility(View.GONE);
        }

        // Leaves edit mode, which hides the bottom bar and clears every check through
        // setDeleteEnabled(false).
        setEditMode(false);
    }

    private void setupViews() {
        initViews();
        loadPages();
        setListeners();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so leaving plays the slide-to-right animation.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slid_out_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_saved_page);

        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    /**
     * Item views call this whenever a check box changes.
     */
    public void refreshCheckAll() {
        boolean checkedAll = allChecked();
        bottomBar.setCheckAll(checkedAll);
    }

    public void refreshDeleteButton() {
        if (hasCheckedItem()) {
            deleteButton.setEnabled(true);
        } else {
            deleteButton.setEnabled(false);
        }
    }

    /**
     * 设置删除按钮是否可用
     */
    private void setDeleteEnabled(boolean checkAll) {
        // Besides the button state, this sets every item's isChecked to the argument through the
        // adapter, so setDeleteEnabled(false) also clears the whole selection.
        adapter.checkAll(checkAll);
        if (checkAll) {
            deleteButton.setEnabled(true);
        } else {
            deleteButton.setEnabled(false);
        }
    }

    /**
     * 是否有选中项
     */
    private boolean hasCheckedItem() {
        boolean value = false;
        // Stops at the first checked item; an empty list gives false.
        for (int i = 0; i < adapter.getData().size(); i++) {
            value = adapter.getData().get(i).isChecked;
            if (value) {
                break;
            }
        }
        return value;
    }

    /**
     * 是否全选
     */
    private boolean allChecked() {
        // Starts true, so an empty pageList counts as all checked; otherwise it stops at the first
        // unchecked item, e.g. flags true, false, true give false.
        boolean result = true;

        for (int i=0; i<pageList.size(); i++) {
            result = pageList.get(i).isChecked;
            if (!result) {
                break;
            }
        }

        return result;
    }

    /**
     * files is final so the OK handler can use it after this method returns; nothing is deleted
     * until OK is pressed.
     */
    private void confirmDelete(final List<File> files) {
        final CommonDialog dialog = new CommonDialog(this, getString(R.string.tips),
                getString(R.string.offline_web_delete_content));
        dialog.setCancelButton(this.getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOkButton(this.getString(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                for (File file : files) {
                    SavedPageManager.deleteFile(file);
                }
                // Reloading rebuilds the list from storage and leaves edit mode.
                loadPages();
            }
        });
        dialog.show();
    }

    /**
     * 删除选中内容,若未选中内容,则进行提示
     */
    private void deleteSelected() {
        List<File> files = new ArrayList<File>();

        boolean hasCheckedItem = hasCheckedItem();
        // With nothing selected, a toast is shown and no dialog opens.
        if (!hasCheckedItem) {
            CustomToast.getInstance().showPlainResText(R.string.delete_not_select);
        } else {
            // Collects the file of each checked item, in adapter order.
            for (int i=0; i<adapter.getData().size(); i++) {
                if (adapter.getData().get(i).isChecked) {
                    files.add(adapter.getData().get(i).file);
                }
            }
            confirmDelete(files);
        }
    }

    public void setEditMode(boolean editMode) {
        if (editMode) {
            bottomBar.setVisibility(View.VISIBLE);
            editButton.setText(R.string.complete);
        } else {
            bottomBar.setVisibility(View.GONE);
            editButton.setText(R.string.edit);
        }
        adapter.setEditMode(editMode);
        // Entering and leaving edit mode both start with no item checked and delete disabled.
        setDeleteEnabled(false);
    }

    public void toggleCheckAll() {
        // If every item is checked this unchecks all; otherwise, including when only some are
        // checked, it checks all.
        boolean checkAll = !allChecked();

        if (!checkAll) {
            checkAllButton.setText(R.string.check_all);
        }
        setDeleteEnabled(checkAll);
    }

    //////////////////////////////////////////////////////////////
    // View.OnClickListener implementation
    //////////////////////////////////////////////////////////////
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back id comes from the title bar, whose button listener is set to this activity
            // in initViews.
            case R.id.common_img_back:
                finish();
                break;
            case R.id.common_tv_setting:
                // The bottom bar is visible only in edit mode, so its shown state tells which mode
                // to switch to.
                setEditMode(!bottomBar.isShown());
                break;
            case R.id.tv_check_all:
                toggleCheckAll();
                break;
            case R.id.btn_delete:
                deleteSelected();
                break;
        }
    }
}
