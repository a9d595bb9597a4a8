/*
 * Overlay for seek gestures that shows a direction icon with a text hint or a percentage, then
 * hides itself one second after the last update; each call cancels the pending hide first, so a
 * run of updates keeps it on screen.
 */
package com.velvotro.browser.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvotro.browser.R;

public class VideoRateView extends RelativeLayout {

    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    private TextView percentText;
    private ImageView iconView;

    public VideoRateView(Context context) {
        this(context, null);
    }

    public VideoRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    private void initView() {
        inflate(getContext(), R.layout.view_video_rate, this);
        findViews();
    }

    private void findViews() {
        percentText = (TextView) findViewById(R.id.tv_rate);
        iconView = (ImageView) findViewById(R.id.iv_rate);
    }

    public void showRateHint(boolean isFront, String hint) {
        // A null or empty hint leaves the overlay as it is, neither shown nor rescheduled.
        if (TextUtils.isEmpty(hint)) {
            return;
        }

        if (isFront) {
            iconView.setImageResource(R.drawable.video_back);
        } else {
            iconView.setImageResource(R.drawable.video_forward);
        }

        removeCallbacks(hideRunnable);
        setVisibility(VISIBLE);
        percentText.setText(hint);
        postDelayed(hideRunnable, 1000);
    }

    public void setProgreess(int progress) {
        // Unlike the brightness overlay, this ignores out-of-range values instead of clamping
        // them, so 101 shows nothing and leaves any pending hide untouched.
        if (progress >= 0 && progress <= 100) {
            removeCallbacks(hideRunnable);
            setVisibility(VISIBLE);
            percentText.setText(progress + "%");
            postDelayed(hideRunnable, 1000);
        }
    }
}
