/*
 * A compound checkbox built from an inflated layout holding an image and a text label, where a tap
 * anywhere on the control toggles it because the control is its own click listener. The checked,
 * half-checked and enabled flags together pick which drawable resource the image shows, and
 * refreshButtonBackground maps them onto the two drawable tables. The XML constructor reads the
 * checked, enabled and text attributes into fields before initView inflates the layout and applies
 * them. setChecked notifies the registered listener only when the value actually changes, while
 * setCheckedWithoutNotify makes the same update silently.
 */
package com.velvotro.browser.common.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.utils.ViewAttrUtils;

public class CommonCheckBox1 extends LinearLayout implements
        Checkable, View.OnClickListener {

    /**
     * Filled in initView and replaceable only by an array of the same length, so the fixed indices
     * 0 to 5 used by refreshButtonBackground and setPressed stay in range.
     */
    private int[] buttonDrawables;
    private ImageView buttonImage;
    /**
     * Index 0 is used while enabled and index 1 while disabled; it is shown instead of the checked
     * or unchecked image whenever halfChecked is set.
     */
    private int[] halfCheckDrawables;
    private ViewGroup checkRoot;
    private OnVisibilityChangeListener checkedListener;
    private TextView contentText;
    private boolean checked;
    private boolean halfChecked;
    /**
     * Defaults to true so the one-argument constructor yields an enabled box.
     */
    private boolean initialEnabled = true;
    private String initialText;

    public CommonCheckBox1(Context context) {
        super(context);
        initView();
    }

    public CommonCheckBox1(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are kept in fields because the child views do not exist until initView runs;
        // only the exact string "true" checks the box, and a missing or other value leaves it
        // unchecked.
        String sChecked = ViewAttrUtils.getAttributeValue(context, attrs, "checked");
        if (!TextUtils.isEmpty(sChecked) && sChecked.equals("true")) {
            checked = true;
        }

        String sEnabled = ViewAttrUtils.getAttributeValue(context, attrs, "enabled");
        // Only the exact string "false" disables the box.
        if (!TextUtils.isEmpty(sEnabled) && sEnabled.equals("false")) {
            initialEnabled = false;
        }

        String sText = ViewAttrUtils.getTextAttribute(context, attrs);
        if (!TextUtils.isEmpty(sText)) {
            this.initialText = sText;
        }

        initView();
    }

    private final void initView() {
        // Inflating with this as root makes the layout's views children of this LinearLayout,
        // which the findViewById calls below rely on.
        inflate(getContext(), R.layout.common_checkbox1, this);

        buttonImage = (ImageView) findViewById(R.id.common_img_button);
        checkRoot = (ViewGroup) findViewById(R.id.common_check_root);
        // checked, unchecked, disabled checked, disabled unchecked, pressed checked, pressed unchecked
        buttonDrawables = new int[]{
                R.drawable.common_checkbox1_checked,
                R.drawable.common_checkbox1_unchecked,
                R.drawable.common_checkbox1_checked_disabled,
                R.drawable.common_checkbox1_unchecked_disabled,
                R.drawable.common_checkbox1_checked,
                R.drawable.common_checkbox1_unchecked};
        halfCheckDrawables = new int[]{
                R.drawable.common_checkbox1_halfchecked,
                R.drawable.common_checkbox1_halfchecked_disabled};

        contentText = (TextView) findViewById(R.id.common_tv_content);

        if (!TextUtils.isEmpty(initialText)) {
            contentText.setText(initialText);
        }

        this.setOnClickListener(this);

        // The enabled state is applied before the first refresh because the chosen drawable
        // depends on isEnabled().
        setEnabled(initialEnabled);
        refreshButtonBackground();
    }

    /**
     * Half-checked wins over checked. For example, enabled with halfChecked and checked both true
     * gives halfCheckDrawables[0]; disabled, not half-checked and checked gives
     * buttonDrawables[2].
     */
    protected void refreshButtonBackground() {

        if (isEnabled()) {
            if (halfChecked) {
                buttonImage.setBackgroundResource(halfCheckDrawables[0]);
                return;
            }
            buttonImage.setBackgroundResource(checked ? buttonDrawables[0]
                    : buttonDrawables[1]);

        } else {
            if (halfChecked) {
                buttonImage.setBackgroundResource(halfCheckDrawables[1]);
                return;
            }

            buttonImage.setBackgroundResource(checked ? buttonDrawables[2]
                    : buttonDrawables[3]);
        }

    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void onClick(View view) {
        // Only clicks on the control itself toggle it, not clicks forwarded from other views.
        if (view == this) {
            toggle();
        }
    }

    @Override
    public void refreshDrawableState() {
        super.refreshDrawableState();
        refreshButtonBackground();
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        // checkRoot is still null until initView runs, for example while the superclass
        // constructor applies XML attributes, so the background then goes on this view itself.
        if (checkRoot == null) {
            super.setBackgroundDrawable(drawable);
            return;
        }
        checkRoot.setBackgroundDrawable(drawable);
    }

    @Override
    public void setBackgroundResource(int resId) {
        if (checkRoot == null) {
            super.setBackgroundResource(resId);
            return;
        }
        checkRoot.setBackgroundResource(resId);
    }

    /**
     * A null array or one whose length differs from the current table is ignored and the current
     * table is kept; the array reference itself is stored.
     */
    protected void setButtonDrawables(int[] drawableResIds) {
        if (drawableResIds == null) {
            return;
        }

        if (drawableResIds.length != buttonDrawables.length) {
            return;
        }

        buttonDrawables = drawableResIds;
        refreshButtonBackground();
    }

    @Override
    public void setChecked(boolean checked) {
        // Half-checked is cleared on every call, but the listener fires and the image refreshes
        // only when the checked value actually changes.
        halfChecked = false;
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        refreshButtonBackground();
        if (checkedListener != null) {
            checkedListener.onVisibilityChanged(this, this.checked);
        }
    }

    /**
     * Same state update as setChecked with the listener skipped, for syncing the box from code
     * without a callback.
     */
    public void setCheckedWithoutNotify(boolean checked) {
        halfChecked = false;
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        refreshButtonBackground();
    }

    protected void setHalfCheckButtonDrawables(int[] drawableResIds) {
        if (drawableResIds == null) {
            return;
        }

        if (drawableResIds.length != halfCheckDrawables.length) {
            return;
        }

        halfCheckDrawables = drawableResIds;
        refreshButtonBackground();
    }

    /**
     * Leaves checked untouched, so clearing half-checked shows the underlying checked or unchecked
     * image again.
     */
    public void setHalfChecked(boolean halfChecked) {
        this.halfChecked = halfChecked;
        refreshButtonBackground();
    }

    public void setOnCheckedChangedListener(
            OnVisibilityChangeListener onCheckedChangeListener) {
        checkedListener = onCheckedChangeListener;
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // While pressed the pressed images at indices 4 and 5 are used; on release it falls back
        // to indices 0 and 1.
        if (pressed) {
            buttonImage.setBackgroundResource(checked ? buttonDrawables[4]
                    : buttonDrawables[5]);
        } else {
            buttonImage.setBackgroundResource(checked ? buttonDrawables[0]
                    : buttonDrawables[1]);
        }
    }

    public void setText(CharSequence text) {
        contentText.setText(text);
    }

    public void setText(int resId) {
        contentText.setText(resId);
    }

    public void setTextColor(ColorStateList colors) {
        contentText.setTextColor(colors);
    }

    public void setTextColor(int color) {
        contentText.setTextColor(color);
    }

    public void setTextSize(int sp) {
        // The size is always interpreted as scaled pixels.
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    @Override
    public void toggle() {
        // Goes through setChecked, so a toggle clears half-checked and notifies the listener.
        setChecked(!checked);
    }

}
