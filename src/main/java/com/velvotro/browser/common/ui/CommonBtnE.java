/*
 * Shadowed variant of CommonBtnB. B's private applyStyle runs inside the super constructor, then
 * this one swaps only the background, so B's text colours and shadow stay.
 */
package com.velvotro.browser.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.velvotro.browser.R;

/**
 * 带阴影的按钮
 *
 */
public final class CommonBtnE extends CommonBtnB {
	
	public CommonBtnE(Context context) {
		super(context);
		applyStyle();
	}
	
	public CommonBtnE(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyStyle();
	}
	
	private void applyStyle() {
		setBackgroundResource(R.drawable.common_btn_e);
	}
}
