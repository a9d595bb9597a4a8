/*
 * Shows which app the system resolves as the default browser and offers the matching action:
 * setting a default, clearing another browser's default, or clearing this app's own.
 * updateDefaultState picks one of three panels and runs on every onResume, so the screen refreshes
 * after the user returns from the system chooser or settings. Before leaving, the set and clear
 * actions raise a pending flag; the next updateDefaultState reads it to toast whether the change
 * took effect and then lowers it. Button taps all pass through onClick, which drops rapid repeats.
 */
package com.velvotro.browser.setting;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.base.LemonBaseActivity;
import com.velvotro.browser.common.ui.CommonDialog;
import com.velvotro.browser.utils.CustomToast;
import com.velvotro.browser.utils.DeviceUtils;
import com.velvotro.browser.utils.DoubleClickChecker;
import com.velvotro.browser.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class SetDefaultBrowserActivity extends LemonBaseActivity implements View.OnClickListener {

    private static String TAG = "SetDefaultBrowserActivity";
    private TextView step1Text;
    private TextView step2Text;
    private TextView setDefaultButton;
    private TextView clearDefaultButton;
    private View defaultSetLayout;
    private View clearDefaultLayout;
    private View clearSelfLayout;
    /**
     * Set when the settings page is opened; consumed by updateDefaultState to report success or
     * failure once.
     */
    private boolean clearDefaultPending;
    /**
     * Set when the chooser is opened; consumed by updateDefaultState, which reports failure unless
     * this app became the default.
     */
    private boolean setDefaultPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_default_browser);
        initViews();
    }

    private void initViews() {
        defaultSetLayout = findViewById(R.id.rl_set_default);
        clearDefaultLayout = findViewById(R.id.rl_clear_default);
        clearSelfLayout = findViewById(R.id.rl_clear_default_self);
        step1Text = (TextView) findViewById(R.id.step1);
        step2Text = (TextView) findViewById(R.id.step2);
        step1Text.setText(R.string.set_default_step1);
        step2Text.setText(R.string.set_default_step2);
        setDefaultButton = (TextView) findViewById(R.id.btn_set);
        clearDefaultButton = (TextView) findViewById(R.id.btn_clear);
        setDefaultButton.setOnClickListener(this);
        clearDefaultButton.setOnClickListener(this);
        findViewById(R.id.btn_clear_self).setOnClickListener(this);
    }

    /**
     * The dialog's button labelled with R.string.ok clears this app's preferred activities and
     * refreshes the panels; the other button only dismisses.
     */
    private void showClearSelfDialog() {
        final CommonDialog dialog = new CommonDialog(this, R.string.tips,
                R.string.setting_default_self_tip);
        dialog.setCancelButton(getString(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                getPackageManager().clearPackagePreferredActivities(getPackageName());
                updateDefaultState();
            }
        });
        dialog.setOkButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Asks the package manager for preferred activities registered under pkgName and returns true
     * if any of those components belongs to com.android.browser; an empty result gives false.
     */
    private boolean isBrowserPreferred(String pkgName) {
        PackageManager pm = getPackageManager();
        List<ComponentName> preferred = new ArrayList<ComponentName>();
        List<IntentFilter> intentList = new ArrayList<IntentFilter>();
        pm.getPreferredActivities(intentList, preferred, pkgName);
        for (int i = 0; i < preferred.size(); i++) {
            ComponentName componentName = preferred.get(i);
            String str = "default  ComponentName " + i + " == " + componentName.toString();
            Logger.logWarning(TAG, str);
            if (TextUtils.equals("com.android.browser", componentName.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the system app details page for the package currently resolved as default browser,
     * falling back to this app's own package when nothing resolves, so the user can clear its
     * defaults there.
     */
    private void openClearDefaultSettings() {
        clearDefaultPending = true;
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The settings component is named explicitly; if that activity is absent the start fails
        // and the failure toast is shown.
        ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
        intent.setComponent(cn);
        String pkgName = getPackageName();
        ResolveInfo defaultBrowserInfo = DeviceUtils.getDefaultBrowserInfo(getApplicationContext());
        if (defaultBrowserInfo != null) {
            pkgName = defaultBrowserInfo.activityInfo.packageName;
        }
        intent.setData(Uri.parse("package:" + pkgName));
        try {
            startActivity(intent);
        } catch (Exception e) {
            Logger.logException(e);
            CustomToast.getInstance().showPlainText(getString(R.string.setting_clear_default_failed));
        }
        Logger.logWarning(TAG, "clear default !!");
    }

    /**
     * Sends a browsable VIEW intent for a site URL straight to the platform resolver activity, so
     * a chooser appears instead of the current default opening the link.
     */
    private void openSetDefaultChooser() {
        setDefaultPending = true;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(JuziApp.getInstance().getString(R.string.default_browser_website)));
        intent.setComponent(new ComponentName("android", "com.android.internal.app.ResolverActivity"));
        try {
            startActivity(intent);
        } catch (Exception e) {
            CustomToast.getInstance().showPlainText(getString(R.string.setting_default_failed));
        }
        Logger.logWarning(TAG, "set default ~");
    }

    /**
     * Decides the panel from the resolved default browser's package. For example, "android" (the
     * resolver itself) shows the set panel; this app's own package name shows the clear-self
     * panel; any other package, such as a third-party browser, shows the clear-default panel. When
     * nothing resolves, the panels keep their current visibility and the pending flags stay
     * raised.
     */
    private void updateDefaultState() {
        ResolveInfo defaultBrowserInfo = DeviceUtils.getDefaultBrowserInfo(this.getApplicationContext());
        if (defaultBrowserInfo != null) {
            String defaultBrowser = defaultBrowserInfo.activityInfo.packageName;
            // The system resolver, or a stock browser without preferred activities, means no default is set
            if (TextUtils.equals("android", defaultBrowser)
                    || (TextUtils.equals("com.android.browser", defaultBrowser) && !isBrowserPreferred(defaultBrowser))) {
                defaultSetLayout.setVisibility(View.VISIBLE);
                clearDefaultLayout.setVisibility(View.GONE);
                clearSelfLayout.setVisibility(View.GONE);
                // No default is set now, so a clear started from this screen worked.
                if (clearDefaultPending) {
                    clearDefaultPending = false;
                    CustomToast.getInstance().showPlainText(getString(R.string.setting_clear_default_success));
                }
                // Still no default after the chooser means the user did not choose one.
                if (setDefaultPending) {
                    setDefaultPending = false;
                    CustomToast.getInstance().showPlainText(getString(R.string.setting_default_failed));
                }
                Logger.logWarning(TAG, "is not  default !!");
            } else if (TextUtils.equals(getPackageName(), defaultBrowser)) {
                defaultSetLayout.setVisibility(View.GONE);
                clearDefaultLayout.setVisibility(View.GONE);
                clearSelfLayout.setVisibility(View.VISIBLE);
                // This app is the default, so a pending set succeeded; it is lowered without a
                // toast.
                setDefaultPending = false;
                Logger.logWarning(TAG, "momeng is default !!");
            } else {
                defaultSetLayout.setVisibility(View.GONE);
                clearSelfLayout.setVisibility(View.GONE);
                clearDefaultLayout.setVisibility(View.VISIBLE);
                // Another browser is still the default, so both a pending clear and a pending set
                // are reported as failed.
                if (clearDefaultPending) {
                    clearDefaultPending = false;
                    CustomToast.getInstance().showPlainText(getString(R.string.setting_clear_default_failed));
                }
                if (setDefaultPending) {
                    setDefaultPending = false;
                    CustomToast.getInstance().showPlainText(getString(R.string.setting_default_failed));
                }
                Logger.logWarning(TAG, defaultBrowser + " is default !!");
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display as well as on return from the chooser, settings or dialog, which
        // is how the pending flags get resolved.
        updateDefaultState();
    }

    @Override
    public void onClick(View v) {
        // Ignores a tap that DoubleClickChecker sees as a double click, so one press cannot launch
        // the chooser or settings twice.
        if (DoubleClickChecker.isDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.btn_set:
                openSetDefaultChooser();
                break;
            case R.id.btn_clear:
                openClearDefaultSettings();
                break;
            case R.id.btn_clear_self:
                showClearSelfDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slid_out_to_right);
    }

}
