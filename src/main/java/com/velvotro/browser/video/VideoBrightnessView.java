/*
 * Overlay that flashes the brightness level as a percentage and hides itself one second after the
 * last update; each update cancels the pending hide, so rapid calls keep it visible.
 */
package com.velvotro.browser.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvotro.browser.R;

public class VideoBrightnessView extends RelativeLayout {

    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    private TextView percentText;

    public VideoBrightnessView(Context context) {
        this(context, null);
    }

    public VideoBrightnessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    private void initView() {
        inflate(getContext(), R.layout.view_video_brightness, this);
        findViews();
    }

    private void findViews() {
        percentText = (TextView) findViewById(R.id.tv_brightness);
    }


    /**
     * Out-of-range input is clamped rather than ignored, so -5 shows 0% and 150 shows 100%;
     * removing the old callback before posting means only the latest one-second timer fires.
     */
    public void setProgreess(int progress) {
        if (progress < 0) {
            progress = 0;
        } else if (progress > 100) {
            progress = 100;
        }
        if (progress >= 0 && progress <= 100) {
            removeCallbacks(hideRunnable);
            setVisibility(VISIBLE);
            percentText.setText(progress + "%");
            postDelayed(hideRunnable, 1000);
        }
    }
}
