/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served: a small pull-to-refresh / pull-to-load-more layout. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.internal.ClassicsText;

public class ClassicsFooter extends ClassicsText implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context, "Pull up to load more", "Loading...");
    }

    public ClassicsFooter setTextSizeTitle(float size) {
        setTitleSize(size);
        return this;
    }
}
