/*
 * A horizontal progress bar made of two images: a background spanning the full width and a
 * foreground bar whose width is set to progress/max of the background's width. The bar starts
 * hidden, is hidden again at progress 0 and shown on the first non-zero value. The width uses the
 * background's current measured width, so before layout it comes out as zero.
 */
package com.velvotro.browser.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velvotro.browser.R;

public class CommonProgressBar1 extends LinearLayout {

    private final Context context;
    /**
     * The default range is 0 to 100.
     */
    private int max = 100;
    private int progress = 0;

    private ImageView barBackground = null;
    private ImageView bar = null;


    public CommonProgressBar1(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CommonProgressBar1(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private final void initView() {
        inflate(context, R.layout.common_progress_bar1, this);
        bar = (ImageView) findViewById(R.id.common_progress_bar);
        barBackground = (ImageView) findViewById(R.id.common_progress_bar_bg);
        bar.setVisibility(View.GONE);

    }

    /**
     * Multiplying before dividing keeps integer precision: a width of 400, progress 25 and max 100
     * give 100 pixels; a max of 0 gives the full width.
     */
    private int getCountLength() {
        if (max == 0)
            return barBackground.getWidth();

        return barBackground.getWidth() * progress / max;
    }

    public void setBarFadeOut(boolean fadeout, boolean needAni) {
        if (fadeout) {
            bar.setBackgroundResource(R.drawable.progress_fade_out);
        } else {
            bar.setBackgroundResource(R.drawable.progress);
        }
    }

    public int getProgress() {
        return progress;
    }

    public void setBarBgColor(int color) {
        barBackground.setBackgroundColor(color);
    }

    public void setBarColor(int color) {
        bar.setBackgroundColor(color);
    }

    public void setMax(int max) {
        // The bar width is not recomputed here; the new max takes effect on the next setProgress.
        this.max = max;
    }

    public void setProgress(int progress) {
        // Values above max are dropped and neither the stored progress nor the bar changes.
        if (progress <= this.max) {
            if (progress == 0) {
                this.progress = 0;
                // INVISIBLE keeps the bar's place in the layout while hiding it.
                bar.setVisibility(View.INVISIBLE);
            } else if (bar.getVisibility() != View.VISIBLE) {
                bar.setVisibility(View.VISIBLE);
                this.progress = progress;
            } else {
                this.progress = progress;
            }

            ViewGroup.LayoutParams layoutParams = bar.getLayoutParams();
            // The params can be null before the bar is attached, in which case only the stored
            // progress changes.
            if (layoutParams != null) {
                layoutParams.width = getCountLength();
                bar.setLayoutParams(layoutParams);
            }
        }
    }
}
