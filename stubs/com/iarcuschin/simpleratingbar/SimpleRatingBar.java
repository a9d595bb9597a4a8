package com.iarcuschin.simpleratingbar;

/* Stand-in for SimpleRatingBar (com.iarcuschin:simpleratingbar), not served: a star rating view; the platform RatingBar does the work. */

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class SimpleRatingBar extends RatingBar {
    public SimpleRatingBar(Context context) {
        super(context);
        setStepSize(1f);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStepSize(1f);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setStepSize(1f);
    }
}
