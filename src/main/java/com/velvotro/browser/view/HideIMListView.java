/*
 * ListView subclass whose constructors and touch dispatch pass straight to ListView unchanged, so
 * it behaves like a plain ListView.
 */
package com.velvotro.browser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class HideIMListView extends ListView {

	public HideIMListView(Context context) {
		super(context);
	}

	public HideIMListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public HideIMListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

}
