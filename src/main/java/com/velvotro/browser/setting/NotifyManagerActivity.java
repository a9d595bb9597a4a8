/*
 * Settings screen with three switches for news, system and Facebook message notifications.
 * initSwitches loads each switch from ConfigManager and only then attaches the listeners. Tapping
 * a row flips its switch with animation, and the checked-change handler writes the new value back
 * to ConfigManager when it differs. The Facebook switch also logs each change to analytics, and
 * onCreate ends by applying the saved screen-lock and full-screen settings.
 */
package com.velvotro.browser.setting;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.velvotro.browser.R;
import com.velvotro.browser.analytics.UrlUtils;
import com.velvotro.browser.base.LemonBaseActivity;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.utils.DeviceUtils;
import com.velvotro.browser.view.switchbutton.SwitchButton;

public class NotifyManagerActivity extends LemonBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{

    private SwitchButton newsSwitch;
    private SwitchButton systemSwitch;
    private SwitchButton facebookSwitch;

    @Override
    public void onClick(View v) {
        // Row taps toggle the switch only while it is shown, so a hidden switch keeps its value.
        switch (v.getId()) {
            case R.id.line_notify_news:
                if (newsSwitch.isShown()) {
                    newsSwitch.setCheckedAnimated(!newsSwitch.isChecked());
                }
                break;
            case R.id.line_notify_system:
                if (systemSwitch.isShown()) {
                    systemSwitch.setCheckedAnimated(!systemSwitch.isChecked());
                }
                break;
            case R.id.line_notify_facebook:
                if (facebookSwitch.isShown()) {
                    facebookSwitch.setCheckedAnimated(!facebookSwitch.isChecked());
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // One handler serves all three switches; it compares against the stored value and writes
        // only on a real change.
        switch (buttonView.getId()) {
            case R.id.sb_notify_news:
                boolean currentNewsClick = ConfigManager.getInstance().isNotifyNewsEngine();
                if (isChecked != currentNewsClick) {
                    ConfigManager.getInstance().setNotifyNewsEngine(isChecked);
                }
                break;
            case R.id.sb_notify_system:
                boolean currentSystemClick = ConfigManager.getInstance().isNotifySystemEngine();
                if (isChecked != currentSystemClick) {
                    ConfigManager.getInstance().setNotifySystemEngine(isChecked);
                }
                break;
            case R.id.sb_notify_facebook:
                if (isChecked != ConfigManager.getInstance().isFbMessageNotificationEnabled()) {
                    ConfigManager.getInstance().setFbMessageNotification(isChecked);
                }
                // Logging runs on every checked change, even when the stored value already matched
                // and nothing was written.
                if (isChecked) {
                    UrlUtils.logKeyValue("设置","通知", "FB通知开启");
                } else {
                    UrlUtils.logKeyValue("设置","通知", "FB通知关闭");
                }

                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The slide-back animation plays whenever this screen closes.
        overridePendingTransition( R.anim.slide_in_from_left,R.anim.slid_out_to_right);
    }

    private void initSwitches() {
        newsSwitch = (SwitchButton) findViewById(R.id.sb_notify_news);
        systemSwitch = (SwitchButton) findViewById(R.id.sb_notify_system);
        facebookSwitch = (SwitchButton) findViewById(R.id.sb_notify_facebook);
        // Switches are set from stored values before the listeners below are attached, so this
        // initial setChecked has no handler to call.
        boolean isNewsClick = ConfigManager.getInstance().isNotifyNewsEngine();
        newsSwitch.setChecked(isNewsClick);
        boolean isSysClick = ConfigManager.getInstance().isNotifySystemEngine();
        systemSwitch.setChecked(isSysClick);
        boolean isFBChecked = ConfigManager.getInstance().isFbMessageNotificationEnabled();
        facebookSwitch.setChecked(isFBChecked);

        // Whole rows are clickable, and their taps go through onClick to the matching switch.
        findViewById(R.id.line_notify_news).setOnClickListener(this);
        findViewById(R.id.line_notify_system).setOnClickListener(this);
        findViewById(R.id.line_notify_facebook).setOnClickListener(this);

        newsSwitch.setOnCheckedChangeListener(this);
        systemSwitch.setOnCheckedChangeListener(this);
        facebookSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_setting);
        initSwitches();
        applyScreenSettings();
    }

    private void applyScreenSettings() {
        // Screen lock forces portrait; without it the orientation is released to UNSPECIFIED so
        // the device decides.
        boolean isScreenLock = ConfigManager.getInstance().isScreenLock();
        boolean isFullScreen = ConfigManager.getInstance().isFullScreen();
        if (isScreenLock) {
            // Orientation is requested only when it differs, which skips a redundant request.
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        // Full screen is applied or removed on every creation, following the stored flag.
        DeviceUtils.setFullScreen(this, isFullScreen);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
