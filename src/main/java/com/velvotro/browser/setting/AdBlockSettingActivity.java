/*
 * Shows and edits two ad-blocking preferences kept in ConfigManager: whether blocking is on, and
 * whether blocking tips are shown. onCreate starts preparing the share image in the background. It
 * then loads the saved values into the switches, and only after that attaches the listeners, so
 * the initial setChecked calls are neither saved nor logged. Tapping a row flips its switch. The
 * check-change callback that follows saves the new value and logs an analytics event; for the main
 * switch it also shows or hides the tips row.
 */
package com.velvotro.browser.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.velvotro.browser.R;
import com.velvotro.browser.base.LemonBaseActivity;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.analytics.UrlUtils;
import com.velvotro.browser.utils.BitmapUtils;
import com.velvotro.browser.view.switchbutton.SwitchButton;

/**
 * Description: 广告拦截设置界面
 */
public class AdBlockSettingActivity extends LemonBaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Main on/off switch; its state also decides whether the tips row is visible.
     */
    private SwitchButton adBlockSwitch;
    private View adBlockLayout;
    private View adBlockTipsLayout;
    private SwitchButton adBlockTipsSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adblock_setting);
        shareAdBlockImage();
        initViews();
        bindListeners();
    }

    private void shareAdBlockImage() {
        // The share image path is computed on the IO thread so it does not hold up the rest of
        // onCreate; the returned path is not stored here.
        ThreadManager.postIo(new Runnable() {
            @Override
            public void run() {
                BitmapUtils.getAdBlockShareImagePath(AdBlockSettingActivity.this, R.drawable.adblock_share_img, false);
            }
        });
    }

    private void initViews() {
        adBlockSwitch = (SwitchButton) findViewById(R.id.sb_ad_block_switch);
        adBlockLayout = findViewById(R.id.ad_block_layout);
        adBlockTipsSwitch = (SwitchButton) findViewById(R.id.sb_ad_block_tips_switch);
        adBlockTipsLayout = findViewById(R.id.ad_block_tips_layout);

        boolean isAdBlockEnabled = ConfigManager.getInstance().isAdBlockEnabled();
        adBlockSwitch.setChecked(isAdBlockEnabled);
        // The tips row only appears while blocking is enabled, and onCheckedChanged keeps it in
        // step after that.
        adBlockTipsLayout.setVisibility(isAdBlockEnabled ? View.VISIBLE : View.GONE);
        adBlockTipsSwitch.setChecked(ConfigManager.getInstance().isAdBlockTip());
    }

    private void bindListeners() {
        adBlockSwitch.setOnCheckedChangeListener(this);
        adBlockTipsSwitch.setOnCheckedChangeListener(this);
        adBlockLayout.setOnClickListener(this);
        adBlockTipsLayout.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String action = "";
        switch (buttonView.getId()) {
            case R.id.sb_ad_block_switch: {
                adBlockTipsLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                ConfigManager.getInstance().setAdBlockEnabled(isChecked);
                action = isChecked ? "广告拦截开关状态--开" : "广告拦截开关状态--关";
                break;
            }
            case R.id.sb_ad_block_tips_switch: {
                ConfigManager.getInstance().setAdBlockTip(isChecked);
                action = isChecked ? "广告拦截提示开关状态--开" : "广告拦截提示开关状态--关";
                break;
            }
        }
        // Logged for either switch; the action text records which switch changed and its new
        // state.
        UrlUtils.logKeyValue("设置", "广告拦截项点击", action);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ad_block_layout:
                // Flipping the switch here triggers onCheckedChanged, so a row tap is saved and
                // logged the same way as a tap on the switch itself.
                adBlockSwitch.setChecked(!adBlockSwitch.isChecked());
                break;
            case R.id.ad_block_tips_layout:
                adBlockTipsSwitch.setChecked(!adBlockTipsSwitch.isChecked());
                break;
        }
    }
}
