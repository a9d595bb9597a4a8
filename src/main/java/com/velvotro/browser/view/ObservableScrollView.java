/*
 * NestedScrollView subclass that adds no behavior of its own; the one-argument constructor passes
 * a null attribute set to the other.
 */
package com.velvotro.browser.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class ObservableScrollView extends NestedScrollView {

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context) {
        this(context, null);
    }
}
