/*
 * Wraps Android runtime permissions. Before Android M every permission counts as granted.
 * requestPermissions always uses request code 100. onRequestPermissionsResult scans results for
 * that code, posts a LocationPerEvent when coarse location is granted, and shows a
 * PermissionDialog listing the denied permissions. sReturnedFromSettings is set when the app
 * settings screen opens and cleared when the dialog is shown.
 */
package com.velvotro.browser.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.velvotro.browser.R;
import com.velvotro.browser.library.rx.RxHelper;
import com.velvotro.browser.view.PermissionDialog;
import com.velvotro.browser.vclibrary.bean.events.LocationPerEvent;

import java.util.ArrayList;

/**
 * 权限请求，判断是否已经拥有此权限
 */

public class PermissionUtils {

    private static boolean sReturnedFromSettings = false;
    public static boolean hasPermission(Activity activity, String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || androidx.core.content.ContextCompat.checkSelfPermission(activity, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode,
                                                  String[] permissions,
                                                  int[] grantResults) {
        // Below Android M, results are ignored entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> deniedPermissions = new ArrayList<String>();
            boolean canAccessLocation = false;
            // Only request code 100 is scanned. For any other code the denied list stays empty, so
            // no dialog appears.
            switch (requestCode) {
                case 100: {
                    for (int i = 0; i < permissions.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            deniedPermissions.add(permissions[i]);
                            // The flag becomes true when coarse location is among the denied
                            // permissions.
                            if (TextUtils.equals(permissions[i], Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                canAccessLocation = true;
                            }
                        }
                    }
                    for (int i = 0; i < permissions.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            if (TextUtils.equals(permissions[i], Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                RxHelper.getInstance().post(new LocationPerEvent(true));
                            }
                        }
                    }
                    // A request for coarse location alone that was denied ends here without a
                    // dialog. For example, [COARSE] with [DENIED] shows nothing, while [COARSE,
                    // CAMERA] both denied shows a dialog listing both.
                    if (canAccessLocation && permissions.length == 1) {
                        return;
                    }
                }
            }

            if (deniedPermissions.size() > 0) {
                showPermissionDialog(activity, deniedPermissions);
            }
        }
    }

    public static void onPermissionRationale(Activity activity) {
    }

    /**
     * Returns false when the camera permission is already held, and true when a request has just
     * been started. The answer arrives later through onRequestPermissionsResult with code 100.
     */
    public static boolean checkCameraPermission(Activity activity) {
        if (hasPermission(activity, Manifest.permission.CAMERA)) {
            return false;
        }
        requestPermissions(activity, new String[]{Manifest.permission.CAMERA});
        return true;
    }

    public static void requestPermissions(Activity activity, String[] permissions) {
        if (permissions != null) {
            androidx.core.app.ActivityCompat.requestPermissions(activity,
                    permissions,
                    100);
        }
    }

    /**
     * Targets the system Settings app-details screen for this package. If starting it throws, the
     * exception is logged and the flag keeps its previous value.
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setComponent(new ComponentName("com.android.settings",
                "com.android.settings.applications.InstalledAppDetails"));
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        try {
            context.startActivity(intent);
            sReturnedFromSettings = true;
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public static void onPermissionsCleared(Activity activity) {
    }

    private static void showPermissionDialog(final Activity activity, final ArrayList<String> deniedPermissions) {
        PermissionDialog dialog = new PermissionDialog(activity,R.style.dialogvideo,deniedPermissions);
        dialog.show();
        sReturnedFromSettings = false;
    }
}
