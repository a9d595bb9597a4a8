/*
 * A list row built from the common_list_row1 layout with an icon, title, summary, status text,
 * right image and three replaceable containers (left, middle, right). The XML constructor reads
 * height, text, divider and src attributes into fields; initView then inflates the layout, picks a
 * divider frame, applies the default height unless one was given, and sets the icon and title. The
 * height lives on the inner rootLayout, and showing a summary for the first time switches it to a
 * taller dimension. Background setters apply to this view and to rootLayout.
 */
package com.velvotro.browser.common.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.utils.ViewAttrUtils;

public class CommonListRow1 extends LinearLayout {

    protected ImageView rightImage;
    protected LinearLayout rootLayout;
    protected TextView statusText;
    protected TextView summaryText;
    protected TextView titleText;
    protected ImageView iconImage;

    /**
     * These fields are read in initView, so the XML constructor fills them before calling it; the
     * one-argument constructor leaves them all at defaults.
     */
    private boolean customHeight;
    private boolean footerDividers;
    private boolean headerDividers;
    private Drawable initialIcon;
    private String initialTitle;

    public CommonListRow1(Context context) {
        super(context);
        initView(context);
    }

    public CommonListRow1(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        String sHeight = ViewAttrUtils.getAttributeValue(context, attributeSet, "layout_height");
        // A missing height or the strings "-2" or "-1" (the numeric forms of WRAP_CONTENT and
        // MATCH_PARENT) keep the default row height; any other value counts as an explicit height.
        if ((!(TextUtils.isEmpty(sHeight))) && (!(sHeight.equals(String.valueOf(LinearLayout.LayoutParams.WRAP_CONTENT)))) && (!(sHeight.equals(String.valueOf(LinearLayout.LayoutParams.MATCH_PARENT))))) {
            customHeight = true;
        }

        String sText = ViewAttrUtils.getTextAttribute(context, attributeSet);
        if (!(TextUtils.isEmpty(sText))) {
            initialTitle = sText;
        }

        String sHeader = ViewAttrUtils.getAttributeValue(context, attributeSet, "headerDividersEnabled");
        if ((!(TextUtils.isEmpty(sHeader))) && (sHeader.equals("true"))) {
            headerDividers = true;
        }

        String sFooter = ViewAttrUtils.getAttributeValue(context, attributeSet, "footerDividersEnabled");
        if ((!(TextUtils.isEmpty(sFooter))) && (sFooter.equals("true"))) {
            footerDividers = true;
        }

        // May be null, in which case the icon view stays as the layout defines it.
        initialIcon = ViewAttrUtils.getDrawableAttribute(context, attributeSet, "src");

        initView(context);
    }

    private void initView(Context context) {
        LinearLayout.inflate(context, R.layout.common_list_row1, this);
        iconImage = (ImageView) findViewById(R.id.common_img_icon);
        titleText = (TextView) findViewById(R.id.common_tv_title);
        summaryText = (TextView) findViewById(R.id.common_tv_summary);
        statusText = (TextView) findViewById(R.id.common_tv_status);
        rightImage = (ImageView) findViewById(R.id.common_img_right);
        rootLayout = (LinearLayout) findViewById(R.id.common_ll_root);

        // Zero means no frame: header only picks the _t frame, footer only _b, both _tb, and
        // neither leaves the background alone.
        int frame = 0;
        if ((headerDividers) && (!(footerDividers))) {
            frame = R.drawable.common_list_row1_frame_t;
        } else if ((!(headerDividers)) && (footerDividers)) {
            frame = R.drawable.common_list_row1_frame_b;
        } else if ((headerDividers) && (footerDividers)) {
            frame = R.drawable.common_list_row1_frame_tb;
        }
        if (frame != 0) {
            // keep the padding, setting a background resource resets it
            int l = rootLayout.getPaddingLeft();
            int t = rootLayout.getPaddingTop();
            int r = rootLayout.getPaddingRight();
            int b = rootLayout.getPaddingBottom();
            rootLayout.setBackgroundResource(frame);
            rootLayout.setPadding(l, t, r, b);
        }

        // The default height applies only without an explicit XML height, so the one-argument
        // constructor always gets it.
        if (!(customHeight)) {
            setHeight((int) getResources().getDimension(R.dimen.common_list_row_height_3));
        }

        if (initialIcon != null) {
            setImageIcon(initialIcon);
        }

        if (!(TextUtils.isEmpty(initialTitle))) {
            setTitleText(initialTitle);
        }
    }

    /**
     * The cast needs the target view's parent to be a LinearLayout; reassigning the params makes
     * the new margin take effect on layout.
     */
    private void setViewRightMargin(int id, int rightMargin) {
        View view = findViewById(id);
        LayoutParams layoutParams = (LayoutParams) view
                .getLayoutParams();
        layoutParams.rightMargin = rightMargin;
        view.setLayoutParams(layoutParams);
    }

    public ImageView getImageIcon() {
        return iconImage;
    }

    public ImageView getImageRight() {
        return rightImage;
    }

    public TextView getStatusView() {
        return statusText;
    }

    public TextView getSummaryView() {
        return summaryText;
    }

    public TextView getTitleView() {
        return titleText;
    }

    /**
     * rootLayout is null while the superclass constructor runs, so early calls only colour this
     * view.
     */
    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        if (rootLayout != null)
            rootLayout.setBackgroundColor(color);
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        super.setBackgroundDrawable(drawable);
        if (rootLayout != null)
            rootLayout.setBackgroundDrawable(drawable);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (rootLayout != null)
            rootLayout.setBackgroundResource(resId);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Passes isEnabled() after the super call, so ViewAttrUtils.setViewEnabled receives the
        // state actually stored on this row.
        ViewAttrUtils.setViewEnabled(this, isEnabled());
    }

    public void setHeight(int height) {
        // The height goes on rootLayout, not on this view, and its params must be LinearLayout
        // params because its parent is this LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rootLayout
                .getLayoutParams();
        layoutParams.height = height;
        rootLayout.setLayoutParams(layoutParams);
    }

    public void setImageIcon(Drawable drawable) {
        // A null drawable hides the icon with GONE, so the remaining content moves into its space.
        if (drawable != null) {
            iconImage.setVisibility(VISIBLE);
            iconImage.setImageDrawable(drawable);
        } else {
            iconImage.setVisibility(GONE);
            iconImage.setImageDrawable(null);
        }
    }

    public void setImageIcon(int drawableResId) {
        setImageIcon(getResources().getDrawable(drawableResId));
    }

    public void setImageRight(Drawable drawable) {
        // rightImage is checked for null, so a layout without the right image makes this a no-op.
        if (drawable != null && rightImage != null) {
            rightImage.setVisibility(VISIBLE);
            rightImage.setImageDrawable(drawable);
        } else if (rightImage != null) {
            rightImage.setVisibility(GONE);
            rightImage.setImageDrawable(null);
        }
    }

    public void setLeftView(int layoutResId) {
        inflateContainer(R.id.common_ll_left, layoutResId);
    }

    public void setLeftView(View view) {
        addContainerView(R.id.common_ll_left, view);
    }

    public void setMarginLeftMiddle(int leftMargin) {
        // The icon's right margin is the gap between the icon and the middle part.
        setViewRightMargin(R.id.common_img_icon, leftMargin);
    }

    public void setMarginMiddleRight(int rightMargin) {
        setViewRightMargin(R.id.common_ll_middle, rightMargin);
    }

    public void setMiddleView(int layoutResId) {
        inflateContainer(R.id.common_ll_middle, layoutResId);
    }

    public void setMiddleView(View view) {
        addContainerView(R.id.common_ll_middle, view);
    }

    public void setRightView(int layoutResId) {
        inflateContainer(R.id.common_ll_right, layoutResId);
    }

    public void setRightView(View view) {
        addContainerView(R.id.common_ll_right, view);
    }

    public void setStatusText(int errText) {
        setStatusText(getResources().getString(errText));
    }

    public void setStatusText(CharSequence text) {
        // Empty or null text is ignored, so the status cannot be cleared or hidden through this
        // method.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (statusText.getVisibility() != View.VISIBLE) {
            statusText.setVisibility(VISIBLE);
        }
        statusText.setText(text);
    }

    public void setSummaryText(int summaryResId) {
        setSummaryText(getResources().getString(summaryResId));
    }

    public void setSummaryText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // Only the first time the summary becomes visible does the row switch to
        // common_list_row_height_1, overriding any height set earlier; later calls only change the
        // text.
        if (summaryText.getVisibility() != View.VISIBLE) {
            summaryText.setVisibility(VISIBLE);
            setHeight((int) (getResources().getDimension(R.dimen.common_list_row_height_1)));
        }
        summaryText.setText(text);
    }

    public void setTitleText(CharSequence text) {
        titleText.setText(text);
    }

    public void setTitleText(int resId) {
        titleText.setText(resId);
    }

    private void inflateContainer(int container, int layoutResId) {
        // Removing the old children first makes each call replace the container's content rather
        // than add to it.
        LinearLayout layout = (LinearLayout) findViewById(container);
        layout.removeAllViews();
        LinearLayout.inflate(getContext(), layoutResId, layout);
    }

    private void addContainerView(int container, View view) {
        LinearLayout layout = (LinearLayout) findViewById(container);
        layout.removeAllViews();
        layout.addView(view);
    }
}
