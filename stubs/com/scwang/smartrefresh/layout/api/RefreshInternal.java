/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served: a small pull-to-refresh / pull-to-load-more layout. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshInternal {
    View getView();

    /** Called when the layout enters (true) or leaves (false) the refreshing/loading state. */
    void onStateChanged(boolean active);
}
