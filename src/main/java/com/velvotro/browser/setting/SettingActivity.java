/*
 * Settings home screen. Each row in the layout opens one settings screen, except the font-size
 * row, which shows FontSizeDialog in place. onCreate binds every row to the activity's single
 * click handler. onResume shows or hides the account row from LoginManager's sign-in state each
 * time the screen returns, so signing out elsewhere hides it on the way back.
 */
package com.velvotro.browser.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velvotro.browser.R;
import com.velvotro.browser.base.LemonBaseActivity;
import com.velvotro.browser.common.ui.CommonTitleBar;
import com.velvotro.browser.loginassistant.login.LoginManager;
import com.velvotro.browser.loginassistant.login.LogoutActivity;

/**
 * 设置首页: 各设置项的入口
 */
public class SettingActivity extends LemonBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.setting_title);
        // These ids and the switch cases in onClick must stay in step. A listed row with no case
        // does nothing on click, and a case whose row is not listed is never reached.
        int[] rows = {R.id.line_setting_account, R.id.line_setting_notify, R.id.line_setting_saved_account,
                R.id.line_setting_default_browser, R.id.line_setting_plug, R.id.line_setting_download,
                R.id.line_setting_clear_data, R.id.line_setting_ad_block, R.id.line_setting_font_size,
                R.id.line_setting_feedback};
        // Each id must exist in activity_setting; otherwise findViewById returns null and this
        // call throws.
        for (int row : rows) {
            findViewById(row).setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The account centre is only for a signed-in user.
        findViewById(R.id.line_setting_account).setVisibility(LoginManager.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The switch has no default, so clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.line_setting_account:
                // The account row leads to LogoutActivity.
                startActivity(new Intent(this, LogoutActivity.class));
                break;
            case R.id.line_setting_notify:
                startActivity(new Intent(this, NotifyManagerActivity.class));
                break;
            case R.id.line_setting_saved_account:
                startActivity(new Intent(this, SavedAccountActivity.class));
                break;
            case R.id.line_setting_default_browser:
                startActivity(new Intent(this, SetDefaultBrowserActivity.class));
                break;
            case R.id.line_setting_plug:
                startActivity(new Intent(this, SettingPlugActivity.class));
                break;
            case R.id.line_setting_download:
                startActivity(new Intent(this, SettingDownloadActivity.class));
                break;
            case R.id.line_setting_clear_data:
                startActivity(new Intent(this, ClearDataActivity.class));
                break;
            case R.id.line_setting_ad_block:
                startActivity(new Intent(this, AdBlockSettingActivity.class));
                break;
            case R.id.line_setting_font_size:
                // Font size is changed in a dialog over this screen rather than in a new activity.
                new FontSizeDialog(this).show();
                break;
            case R.id.line_setting_feedback:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
        }
    }
}
