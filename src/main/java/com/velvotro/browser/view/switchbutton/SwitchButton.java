/*
 * Both setters just call setChecked, so each behaves exactly like the platform Switch.
 */
package com.velvotro.browser.view.switchbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * On/off switch of the settings screens.
 */
public class SwitchButton extends Switch {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * No separate animated or instant path exists; both methods give the same result.
     */
    public void setCheckedAnimated(boolean checked) {
        setChecked(checked);
    }

    public void setCheckedState(boolean checked) {
        setChecked(checked);
    }
}
