/*
 * Overlay for volume changes that shows a percentage with a mute or speaker icon and hides itself
 * 600 ms after the last update, a shorter delay than the other overlays.
 */
package com.velvotro.browser.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvotro.browser.R;

public class VideoVoiceView extends RelativeLayout {

    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    private TextView percentText;
    private ImageView iconView;

    public VideoVoiceView(Context context) {
        this(context, null);
    }

    public VideoVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    private void initView() {
        inflate(getContext(), R.layout.view_video_voice, this);
        findViews();
    }

    private void findViews() {
        percentText = (TextView) findViewById(R.id.tv_voice);
        iconView = (ImageView) findViewById(R.id.icon_voice);
    }


    public void setProgreess(int progress) {
        // Values outside 0 to 100 are ignored. Only 0 shows the mute icon, so 1% already switches
        // back to the speaker icon; each call cancels the pending hide before posting a new one.
        if (progress >= 0 && progress <= 100) {
            if (progress == 0) {
                iconView.setImageResource(R.drawable.video_no_voice);
            } else {
                iconView.setImageResource(R.drawable.video_voice);
            }
            removeCallbacks(hideRunnable);
            setVisibility(VISIBLE);
            percentText.setText(progress + "%");
            postDelayed(hideRunnable, 600);
        }
    }
}
