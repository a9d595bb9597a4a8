/*
 * Shows a dialog explaining missing permissions, with one row per recognized permission in the
 * list passed in. OK opens the app's settings screen and closes the dialog. Cancel closes it. When
 * the storage permission is in the list, the dialog cannot be dismissed by back press or outside
 * touch, and Cancel also finishes the activity.
 */
package com.velvotro.browser.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvotro.browser.R;
import com.velvotro.browser.common.ui.BaseDialog;
import com.velvotro.browser.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class PermissionDialog extends BaseDialog implements View.OnClickListener {

    private Context context;
    private ArrayList<String> permissions;

    private View dialogView;

    private View storageRow;
    private View locationRow;

    /**
     * True when the list contains the storage permission. It makes the dialog non-cancelable and
     * makes Cancel finish the activity.
     */
    private boolean storageRequired;

    public PermissionDialog(Context context, int themeResId, ArrayList<String> permission) {
        super(context, themeResId);
        this.context = context;
        this.permissions = permission;

        setupViews();
    }

    private void setupViews() {
        dialogView = LayoutInflater.from(getContext()).inflate(R.layout
                .dialog_set_permission, null);
        addContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        storageRow = dialogView.findViewById(R.id.ll_p1);
        locationRow = dialogView.findViewById(R.id.ll_p2);

        // Only the storage and coarse location entries are recognized. A repeated entry just sets
        // the same row visible again, and an empty list leaves both rows as the layout defines
        // them and the dialog cancelable.
        Iterator<String> it = permissions.iterator();
        while (it.hasNext()) {
            String permission = it.next();
            if (TextUtils.equals(permission, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                storageRow.setVisibility(View.VISIBLE);
                storageRequired = true;
            } else if (TextUtils.equals(permission, "android.permission.ACCESS_COARSE_LOCATION")) {
                locationRow.setVisibility(View.VISIBLE);
            }
        }

        findViewById(R.id.btn_ok).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);

        if (storageRequired) {
            // Without cancel, back press and outside touches do not close the dialog, so the user
            // has to press OK or Cancel.
            setCancelable(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // Opens the app's settings screen through PermissionUtils, then closes the dialog.
                PermissionUtils.openAppSettings(context);
                dismiss();
                break;
            case R.id.btn_cancel:
                dismiss();
                // context must be an Activity here or the cast throws; dismiss runs first, so the
                // dialog closes before the activity finishes.
                if (storageRequired) {
                    ((Activity) context).finish();
                }
                break;
            default:
                break;
        }
    }
}
