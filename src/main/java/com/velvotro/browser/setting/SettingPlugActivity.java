/*
 * Shows the plug-in settings screen with switches for video download, ad blocking and search
 * suggestions. A price-comparison switch appears only when ConfigManager reports that the server
 * has it enabled. Each switch starts from its ConfigManager value, and a change is written back
 * only when it differs from the stored value. Tapping a row flips its switch, which then goes
 * through the same onCheckedChanged path. As a ConfigManager listener, the screen also applies
 * screen-lock orientation and full-screen changes while it is open.
 */
package com.velvotro.browser.setting;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.velvotro.browser.callback.PreferenceListener;
import com.velvotro.browser.R;
import com.velvotro.browser.base.LemonBaseActivity;
import com.velvotro.browser.common.ui.CommonTitleBar;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.analytics.UrlUtils;
import com.velvotro.browser.utils.DeviceUtils;
import com.velvotro.browser.view.switchbutton.SwitchButton;

public class SettingPlugActivity extends LemonBaseActivity implements View.OnClickListener,
        PreferenceListener,
        CompoundButton.OnCheckedChangeListener {
    private CommonTitleBar titleBar;
    private SwitchButton videoDownloadSwitch;
    private SwitchButton adBlockSwitch;
    private SwitchButton suggestionSwitch;
    /**
     * Assigned only in initPriceComparison when the feature is enabled. Otherwise it stays null,
     * and its row is hidden with no click listener, so no code path reaches it.
     */
    private SwitchButton priceComparisonSwitch;

    /**
     * The price-comparison switch is looked up separately in initPriceComparison.
     */
    private void findViews() {
        titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        videoDownloadSwitch = (SwitchButton) findViewById(R.id.sb_video_download);
        adBlockSwitch = (SwitchButton) findViewById(R.id.sb_ad_block);
        suggestionSwitch = (SwitchButton) findViewById(R.id.sb_suggestion);
    }


    /**
     * Runs before bindListeners, so setting the switches here does not trigger onCheckedChanged
     * and write the same values back.
     */
    private void loadSwitchStates() {
        boolean plugVideoDownload = ConfigManager.getInstance().isPlugVideoDownload();
        boolean adBlock = ConfigManager.getInstance().isAdBlockEnabled();
        boolean suggestion = ConfigManager.getInstance().isSearchShowSuggestion();
        videoDownloadSwitch.setChecked(plugVideoDownload);
        adBlockSwitch.setChecked(adBlock);
        suggestionSwitch.setChecked(suggestion);
        ConfigManager.getInstance().addListener(this);
    }

    /**
     * Row visibility is decided only here, from isServerHasOfferEnabled at creation; nothing else
     * in this class shows or hides the row later.
     */
    private void initPriceComparison() {
        RelativeLayout linePriceComparison = (RelativeLayout)findViewById(R.id.line_price_comparison);
        if (ConfigManager.getInstance().isServerHasOfferEnabled()) {
            priceComparisonSwitch = (SwitchButton) findViewById(R.id.sb_price_comparison);
            boolean hasOffer = ConfigManager.getInstance().isHasOfferEnabled();
            priceComparisonSwitch.setChecked(hasOffer);
            linePriceComparison.setOnClickListener(this);
            priceComparisonSwitch.setOnCheckedChangeListener(this);
            linePriceComparison.setVisibility(View.VISIBLE);
        } else {
            linePriceComparison.setVisibility(View.GONE);
        }
    }



    /**
     * isShown is false when the switch or any ancestor is not visible, and a tap then does
     * nothing. Otherwise the animated change reaches onCheckedChanged, which stores it.
     */
    private void toggleVideoDownload(){
         if(videoDownloadSwitch.isShown()){
             videoDownloadSwitch.setCheckedAnimated(!videoDownloadSwitch.isChecked());
         }
    }

    private void toggleAdBlock() {
        if (adBlockSwitch.isShown()) {
            adBlockSwitch.setCheckedAnimated(!adBlockSwitch.isChecked());
        }
    }

    private void bindListeners() {
        findViewById(R.id.line_video_download).setOnClickListener(this);
        findViewById(R.id.line_ad_block).setOnClickListener(this);
        findViewById(R.id.line_suggestion_layout).setOnClickListener(this);
        adBlockSwitch.setOnCheckedChangeListener(this);
        suggestionSwitch.setOnCheckedChangeListener(this);
        videoDownloadSwitch.setOnCheckedChangeListener(this);
    }

    /**
     * Besides flipping the switch, this also logs an analytics pair whose text is chosen from the
     * switch state read after the toggle.
     */
    private void toggleSuggestion() {
        if(suggestionSwitch.isShown()){
            suggestionSwitch.setCheckedAnimated(!suggestionSwitch.isChecked());
            String content = suggestionSwitch.isChecked()?
                    "搜索建议关闭":"搜索建议打开";
            UrlUtils.logPair("Zowdow搜索建议", content);
        }
    }

    private void togglePriceComparison() {
        if (priceComparisonSwitch.isShown()) {
            priceComparisonSwitch.setCheckedAnimated(!priceComparisonSwitch.isChecked());
        }
    }

    /**
     * Handles two keys that no switch on this screen controls. ENABLE_SCREEN_LOCK pins the screen
     * to portrait when true and releases the orientation when false. ENABLE_FULL_SCREEN passes the
     * flag to DeviceUtils.setFullScreen. Both run through ThreadManager.postUi.
     */
    @Override
    public void onBooleanChanged(String s, final boolean b) {
        if (s.equals("ENABLE_SCREEN_LOCK")) {
            ThreadManager.postUi(new Runnable() {
                @Override
                public void run() {
                    if (b) {
                        // Requests portrait only when the screen is not already set to portrait,
                        // so no repeat request is made.
                        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    }
                }
            });
        } else if (s.equals("ENABLE_FULL_SCREEN")) {
            ThreadManager.postUi(new Runnable() {
                @Override
                public void run() {
                    DeviceUtils.setFullScreen(SettingPlugActivity.this, b);
                }
            });
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_from_left,
                R.anim.slid_out_to_right);
    }

    @Override
    public void onIntChanged(String s, int i) {

    }

    @Override
    public void onStringChanged(String s, String s2) {

    }

    /**
     * Each case compares with ConfigManager first, so a switch set to the value already stored
     * causes no write.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.sb_video_download:
                if(b != ConfigManager.getInstance().isPlugVideoDownload()){
                    ConfigManager.getInstance().setPlugVideoDownload(b);
                }
                break;
            case R.id.sb_ad_block:
                if (b != ConfigManager.getInstance().isAdBlockEnabled()) {
                    ConfigManager.getInstance().setAdBlockEnabled(b);
                }
                break;
            case R.id.sb_suggestion:
                if (b != ConfigManager.getInstance().isSearchShowSuggestion()) {
                    ConfigManager.getInstance().setSearchShowSuggestion(b);
                }
                break;
            case R.id.sb_price_comparison:
                if (b != ConfigManager.getInstance().isHasOfferEnabled()) {
                    ConfigManager.getInstance().setHasOfferEnabled(b);
                }
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_video_download:
                toggleVideoDownload();
                break;
            case R.id.line_ad_block:
                toggleAdBlock();
                break;
            case R.id.line_suggestion_layout:
                toggleSuggestion();
                break;
            case R.id.line_price_comparison:
                togglePriceComparison();
            default:
                break;
        }
    }

    /**
     * initPriceComparison and loadSwitchStates run before bindListeners, so their setChecked calls
     * are not treated as user changes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plug_setting);
        findViews();
        initPriceComparison();
        loadSwitchStates();
        bindListeners();
    }

    /**
     * Stops preference callbacks from reaching the destroyed activity.
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();
        ConfigManager.getInstance().removeListener(this);
    }
}
