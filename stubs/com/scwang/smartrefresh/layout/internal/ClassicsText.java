/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served: a small pull-to-refresh / pull-to-load-more layout. */
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A text line shown while the layout is pulled, refreshing or loading.
 */
public class ClassicsText extends TextView {

    private final String idleText;
    private final String activeText;

    public ClassicsText(Context context, String idleText, String activeText) {
        super(context);
        this.idleText = idleText;
        this.activeText = activeText;
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setText(idleText);
    }

    public void setTitleSize(float sp) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public View getView() {
        return this;
    }

    public void onStateChanged(boolean active) {
        setText(active ? activeText : idleText);
    }
}
