/*
 * List adapter for saved login accounts that can switch into a select mode with a checkbox on each
 * row. A parallel list of Boolean flags, kept index for index with the adapter's data, records
 * which rows are checked. Rows and checkboxes update these flags and report to two listeners
 * whether all rows or any row is checked. deleteSelected removes the checked rows from the list
 * and deletes their accounts through LoginAccountManager on an I/O thread.
 */
package com.velvotro.browser.setting;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.base.BaseListAdapter;
import com.velvotro.browser.bean.LoginAccountInfo;
import com.velvotro.browser.common.ui.CommonCheckBox1;
import com.velvotro.browser.login.LoginAccountManager;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存账户列表的adapter
 */

public class SaveAccountAdapter extends BaseListAdapter<LoginAccountInfo> {

    private boolean selectMode;

    /**
     * Checked flag for each data position; isChecked reads a null entry as unchecked.
     */
    private ArrayList<Boolean> checkedStates = new ArrayList<>();

    private OnItemCheckedListener onItemCheckedListener;

    private OnAllCheckedListener onAllCheckedListener;

    // 账户管理
    private LoginAccountManager accountStore;

    public SaveAccountAdapter(Context context) {
        super(context);
        // The shared account store is initialised with this adapter's context before any deletion
        // uses it.
        accountStore = LoginAccountManager.getInstance();
        accountStore.init(this.context);
        checkedStates.clear();
    }

    private void removeAccount(final String host) {
        ThreadManager.postIo(new Runnable() {
            @Override
            public void run() {
                accountStore.deleteAccount(host);
            }
        });
    }

    private boolean isChecked(Boolean checked) {
        if (checked != null) {
            return checked;
        } else {
            return false;
        }
    }

    @Override
    public void updateData(List<LoginAccountInfo> newData) {
        // One unchecked flag is inserted for each new item before the data is handed to the base
        // class.
        for (int i = 0; i < newData.size(); i++) {
            checkedStates.add(i, false);
        }
        Logger.logError("SaveAccountAdapter", checkedStates.toString());
        super.updateData(newData);
    }

    /**
     * Ignored outside select mode. Both listeners are called without a null check, so they must be
     * set before this runs; each receives the new flag itself.
     */
    public void setAllChecked(boolean checked) {
        if (!isSelectMode()) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            checkedStates.set(i, checked);
        }
        onAllCheckedListener.onAllCheckedChanged(checked);
        onItemCheckedListener.onItemCheckedChanged(checked);
        notifyDataSetChanged();
    }

    public boolean isAllChecked() {
        // Stops at the first unchecked row; reaching data.size() means every row was checked, so
        // an empty list counts as all checked.
        int i = 0;
        for (i = 0; i < data.size(); i++) {
            if (!isChecked(checkedStates.get(i))) {
                break;
            }
        }
        if (i == data.size()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void bindView(View view, final int i, final LoginAccountInfo o) {
        final CommonCheckBox1 checkBox = (CommonCheckBox1) view.findViewById(R.id.common_check);
        TextView hostTv = (TextView) view.findViewById(R.id.host);
        TextView userNameTv = (TextView) view.findViewById(R.id.username);
        // A tap anywhere on the row is forwarded to the checkbox, so the row and the box share one
        // toggle path.
        view.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                checkBox.performClick();
            }
        });
        if (isSelectMode()) {
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(isChecked(checkedStates.get(i)));
        } else {
            checkBox.setVisibility(View.GONE);
        }
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside select mode the box is hidden and taps change nothing. The item listener
                // receives whether all rows are checked, and the all-checked listener receives
                // whether any row is.
                if (selectMode) {
                    boolean beChecked = !isChecked(checkedStates.get(i));
                    checkedStates.set(i, beChecked);
                    checkBox.setChecked(beChecked);
                    if (onItemCheckedListener != null) {
                        onItemCheckedListener.onItemCheckedChanged(isAllChecked());
                    }
                    if (onAllCheckedListener != null) {
                        onAllCheckedListener.onAllCheckedChanged(hasChecked());
                    }
                }
            }
        });
        hostTv.setText(o.getUrl());
        String userName = o.getUsername();
        userNameTv.setText(TextUtils.isEmpty(userName) ? "" : userName);
    }

    public void deleteSelected() {
        // Walks from the end so that removing index i leaves the lower, not yet visited indexes
        // unchanged; data and flags are removed together to stay aligned.
        for (int i = checkedStates.size() - 1; i >= 0; i--) {
            if (isChecked(checkedStates.get(i))) {
                // The store deletion is queued on an I/O thread, while the row leaves the list at
                // once.
                removeAccount(data.get(i).getUrl());
                data.remove(i);
                checkedStates.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    public void setOnItemCheckedListener(OnItemCheckedListener itemCheckedListener) {
        this.onItemCheckedListener = itemCheckedListener;
    }

    protected boolean hasChecked() {
        for (int j = 0; j < data.size(); j++) {
            if (isChecked(checkedStates.get(j))) {
                return true;
            }
        }
        return false;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    @Override
    public View newView(Context context, LoginAccountInfo currentAutoFillItem, ViewGroup parent, int index) {
        return LayoutInflater.from(context).inflate(R.layout.item_save_account, null);
    }


    public void setOnAllCheckedListener(OnAllCheckedListener onAllCheckedInterface) {
        this.onAllCheckedListener = onAllCheckedInterface;
    }

    /**
     * Redraws all rows so the checkboxes appear or disappear; the flags are kept, so leaving and
     * re-entering select mode shows earlier choices.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    public interface OnItemCheckedListener {
        void onItemCheckedChanged(boolean allChecked);
    }

    public interface OnAllCheckedListener {
        void onAllCheckedChanged(boolean hasChecked);
    }

}
