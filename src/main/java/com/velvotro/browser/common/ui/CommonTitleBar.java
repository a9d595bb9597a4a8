/*
 * Reusable title bar that inflates its own layout with a back icon, a title and a right-hand text
 * button. By default the back icon finishes the hosting Activity, and the title is copied from
 * that Activity's title. Setters replace the text, colors, icon, visibility and click handlers.
 * After showing or hiding the back icon, call updateLayout so the title is repositioned to match.
 */
package com.velvotro.browser.common.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvotro.browser.R;

public class CommonTitleBar extends RelativeLayout {

    private ImageView backView;
    private TextView titleView;
    private TextView settingView;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true adds the inflated children directly to this RelativeLayout, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.common_title_bar, this, true);
        backView = (ImageView) findViewById(R.id.common_img_back);
        titleView = (TextView) findViewById(R.id.common_tv_title);
        settingView = (TextView) findViewById(R.id.common_tv_setting);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is checked at click time; with a non-Activity context the default
                // click does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        // Only an Activity has a title to copy; otherwise the title stays as the layout sets it
        // until setTitle is called.
        if (context instanceof Activity) {
            titleView.setText(((Activity) context).getTitle());
        }
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * Takes a color resource id, not a color value, and resolves it as a ColorStateList.
     */
    public void setTitleColor(int colorResId) {
        titleView.setTextColor(getResources().getColorStateList(colorResId));
    }

    public void setTitleBarBackground(int colorResId) {
        setBackgroundResource(colorResId);
    }

    public void setBackImg(int resId) {
        backView.setImageResource(resId);
    }

    public void setBackVisible(boolean visible) {
        backView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Replaces the default finish-on-click handler instead of adding to it.
     */
    public void setOnBackListener(OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    public void setSettingTxt(int resId) {
        settingView.setText(resId);
    }

    public void setSettingVisible(boolean visible) {
        settingView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnButtonListener(OnClickListener listener) {
        settingView.setOnClickListener(listener);
    }

    /**
     * Rerun after setBackVisible. When the back icon is visible, the centering rule is cleared and
     * the title sits to its right, vertically centered. When it is hidden, the right-of rule is
     * cleared and the title is centered in the bar.
     */
    public void updateLayout() {
        LayoutParams lp = (LayoutParams) titleView.getLayoutParams();
        if (backView.getVisibility() == View.VISIBLE) {
            lp.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
            lp.addRule(RelativeLayout.RIGHT_OF, R.id.common_img_back);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            lp.addRule(RelativeLayout.RIGHT_OF, 0);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        titleView.setLayoutParams(lp);
    }
}
