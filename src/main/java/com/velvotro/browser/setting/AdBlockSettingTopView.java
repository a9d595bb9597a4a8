/*
 * Header view for the ad-block settings screen that shows the blocked count, saved traffic and
 * saved time. It reads these statistics from ConfigManager once, during construction. The
 * constructor inflates and fills the views first, then attaches the share handler, which depends
 * on shareView and adBlockCount being set during inflation. Traffic is scaled to a readable unit
 * by formatSize, and time is divided by 1000; both are shown with one decimal place. Tapping share
 * opens a ShareDialog whose text embeds the blocked count.
 */
package com.velvotro.browser.setting;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.video.share.ShareDialog;

import java.text.DecimalFormat;

public class AdBlockSettingTopView extends RelativeLayout {

    /**
     * Count captured during construction; the share text uses this value, so it does not follow
     * later changes in ConfigManager.
     */
    private int adBlockCount;
    private View shareView;

    public AdBlockSettingTopView(Context context) {
        this(context, null);
    }

    public AdBlockSettingTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initEvents();
    }

    private void initEvents() {
        bindShareClick();
    }

    private void bindShareClick() {
        shareView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = String.format(getResources().getString(R.string.ad_block_share_content),adBlockCount) + "--";
                String adWords = getResources().getString(R.string.vc_domain);
                int shareType = 4;
                // getContext() must be an Activity, or this cast throws ClassCastException.
                ShareDialog mShareDialog = new ShareDialog((Activity) getContext(), content, adWords, shareType);
                mShareDialog.show();
            }
        });
    }

    private void initView(Context context) {
        inflate(context, R.layout.adblock_setting_topview, this);
        setBackgroundResource(R.drawable.adblock_setting_top_bg);
        TextView adBlockCountView = (TextView) findViewById(R.id.top_ad_count_tv);
        TextView adBlockCountMiniView = (TextView) findViewById(R.id.bottom_ad_count_tv);
        TextView trafficTv = (TextView) findViewById(R.id.tv_reduce_traffic);
        TextView adSaveTimeTv = (TextView)findViewById(R.id.tv_reduce_time);
        TextView unitTv = (TextView) findViewById(R.id.tv_reduce_traffic_unit);
        shareView = findViewById(R.id.adblock_share_iv);

        adBlockCountView.setText(String.valueOf(ConfigManager.getInstance().getAdBlockedCount()));
        // This plain number is overwritten further down by the formatted count text.
        adBlockCountMiniView.setText(String.valueOf(ConfigManager.getInstance().getAdBlockedCount()));
        adBlockCount = ConfigManager.getInstance().getAdBlockedCount();

        SizeInfo sizeInfo = formatSize(ConfigManager.getInstance().getAdSaveTraffic());
        // Divided by 1000 as a float; for example 2500 becomes 2.5, and the one-decimal format
        // shows "2.5".
        float saveTime = (float) ConfigManager.getInstance().getAdSaveTime() / 1000;
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        String countFormat = String.format(getResources().getString(R.string.ad_block_count_format), adBlockCount);
        String trafficFormat = String.format(getResources().getString(R.string.ad_block_save_traffic), decimalFormat.format(sizeInfo.size));
        String timeFormat = String.format(getResources().getString(R.string.ad_block_save_time), decimalFormat.format(saveTime));

        unitTv.setText(sizeInfo.unit);
        trafficTv.setText(Html.fromHtml(trafficFormat));
        adSaveTimeTv.setText(Html.fromHtml(timeFormat));
        adBlockCountMiniView.setText(Html.fromHtml(countFormat));
    }

    private SizeInfo formatSize(long size) {
        SizeInfo sizeInfo = new SizeInfo();
        // Zero or negative sizes are shown as 0 B.
        if (size <= 0) {
            sizeInfo.size = 0;
            sizeInfo.unit = "B";
            return sizeInfo;
        }
        // Units step by 1024, and a unit is used only when the value in it is strictly above 1:
        // 1536 bytes gives 1.5 KB, while exactly 1024 bytes stays 1024 B.
        double KB = 1.0 * size / 1024d;
        double MB = KB / 1024d;
        double GB = MB / 1024d;
        if (GB > 1) {
            sizeInfo.size = GB;
            sizeInfo.unit = "G";
        } else if (MB > 1) {
            sizeInfo.size = MB;
            sizeInfo.unit = "M";
        } else if (KB > 1) {
            sizeInfo.size = KB;
            sizeInfo.unit = "KB";
        } else {
            sizeInfo.size = size;
            sizeInfo.unit = "B";
        }
        return sizeInfo;
    }

    private class SizeInfo{
        double size;
        String unit;
    }
}
