package com.velvotro.browser.common.ui;

import android.view.View;

/**
 * Listen to be called when the visibility of a view or a window is changed.
 */
public interface OnVisibilityChangeListener {
    /**
     * visible is true when the view or window becomes shown and false when it is hidden.
     */
    public void onVisibilityChanged(View view, boolean visible);
}
