/*
 * Relative layout that inserts a tab's container view at child index 0 and removes whatever view
 * sits at index 0.
 */
package com.velvotro.browser.tabview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 用于Tab容器
 */

public class ContentFrame extends RelativeLayout {
    public ContentFrame(Context context) {
        super(context);
    }

    public ContentFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addContent(TabContentView tabContentView) {
        // Index 0 puts the new view beneath existing children and makes it the one removeContent
        // takes out.
        addView(tabContentView.getContainerView(), 0);
    }

    public void removeContent() {
        if (getChildCount() > 0) {
            removeViewAt(0);
        }
    }
}
