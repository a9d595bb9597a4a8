/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served: a small pull-to-refresh / pull-to-load-more layout. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.internal.ClassicsText;

public class ClassicsHeader extends ClassicsText implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context, "Pull down to refresh", "Refreshing...");
    }

    public ClassicsHeader setTextSizeTitle(float size) {
        setTitleSize(size);
        return this;
    }
}
