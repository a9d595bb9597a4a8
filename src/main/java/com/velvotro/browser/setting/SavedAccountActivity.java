/*
 * Lists the saved login accounts and lets the user turn account saving on or off and delete saved
 * entries. Tapping the edit entry, long-pressing a row or tapping the complete button calls
 * toggleEditMode, which swaps the edit entry for the bottom bar and puts the adapter into select
 * mode. The adapter reports selection changes back through the two listener callbacks, which drive
 * the bottom bar's check-all and delete states. The delete, check-all and complete buttons act
 * only while editMode is true, except complete, which always toggles.
 */
package com.velvotro.browser.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.velvotro.browser.login.LoginAccountManager;
import com.velvotro.browser.R;
import com.velvotro.browser.base.LemonBaseActivity;
import com.velvotro.browser.bean.LoginAccountInfo;
import com.velvotro.browser.common.ui.CommonBottomBar3;
import com.velvotro.browser.common.ui.CommonTitleBar;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.utils.Logger;
import com.velvotro.browser.view.switchbutton.SwitchButton;

import java.util.List;

public class SavedAccountActivity extends LemonBaseActivity implements SaveAccountAdapter.OnItemCheckedListener, AdapterView.OnItemLongClickListener, SaveAccountAdapter.OnAllCheckedListener {
    private String TAG = "SavedAccountActivity";
    private boolean editMode;
    private CommonBottomBar3 bottomBar;
    private boolean allChecked;
    private View editLayout;
    private LoginAccountManager accountManager;
    private List<LoginAccountInfo> accountList;
    private CommonTitleBar titleBar;
    private SaveAccountAdapter adapter;

    /**
     * Flips between browsing and selecting; each switch clears every selection in the adapter, so
     * entering or leaving edit mode always starts with nothing checked.
     */
    private void toggleEditMode() {
        editMode = !editMode;
        if (editMode) {
            bottomBar.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.GONE);
        } else {
            bottomBar.setVisibility(View.GONE);
            editLayout.setVisibility(View.VISIBLE);
        }
        adapter.setAllChecked(false);
        adapter.setSelectMode(editMode);
    }

    @Override
    public void onItemCheckedChanged(boolean allChecked) {
        bottomBar.setCheckAll(allChecked);
        this.allChecked = allChecked;
    }

    @Override
    public void onAllCheckedChanged(boolean allChecked) {
        bottomBar.setDeleteBtnEnabled(allChecked);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_account);
        titleBar = findViewById(R.id.title_bar);
        SwitchButton switchButton = findViewById(R.id.sb_save_account);
        boolean isSwitchOpen = ConfigManager.getInstance().isSaveAccount();
        Logger.logDebug(TAG, "[account]enableSaveAccount is " + isSwitchOpen);
        // The switch is set before its listener is attached, so restoring the stored value does
        // not write it back to ConfigManager.
        switchButton.setChecked(isSwitchOpen);
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ConfigManager.getInstance().setSaveAccount(isChecked);
            }
        });
        bottomBar = findViewById(R.id.bottom_bar);
        // Starts disabled because nothing is selected when the screen opens.
        bottomBar.setDeleteBtnEnabled(false);
        bottomBar.getDeleteBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    adapter.deleteSelected();
                    // When deleting leaves the list empty, edit mode is closed and the edit entry
                    // stays hidden, since there is nothing left to edit.
                    if (accountList != null && accountList.size() == 0) {
                        toggleEditMode();
                        editLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
        bottomBar.getCheckAllBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!editMode) {
                    return;
                }
                // Inverts the current state: with two of three rows checked allChecked is false,
                // so a tap checks all three.
                allChecked = !allChecked;
                bottomBar.setCheckAll(allChecked);
                adapter.setAllChecked(allChecked);
            }
        });
        bottomBar.getTvComplete().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleEditMode();
            }
        });
        editLayout = findViewById(R.id.edit_layout);
        editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleEditMode();
            }
        });
        accountManager = LoginAccountManager.getInstance();
        accountManager.init(getApplicationContext());
        accountList = accountManager.getAccounts(100, true);
        adapter = new SaveAccountAdapter(getApplicationContext());
        adapter.setOnItemCheckedListener(this);
        adapter.setOnAllCheckedListener(this);
        ListView accountListView = findViewById(R.id.account_list);
        accountListView.setOnItemLongClickListener(this);
        // The adapter is attached and the edit entry shown only when at least one account exists;
        // with a null or empty list the ListView gets no adapter.
        if (accountList != null && accountList.size() > 0) {
            adapter.updateData(accountList);
            accountListView.setAdapter(adapter);
            editLayout.setVisibility(View.VISIBLE);
        } else {
            editLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.logError(TAG, "item long click");
        if (!editMode) {
            toggleEditMode();
            view.performClick();
        }
        return false;
    }
}
