/*
 * Styled CommonButton that applies the D text colour list and background after construction,
 * replacing values from XML attributes; unlike CommonBtnB, it adds no shadow.
 */
package com.velvotro.browser.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.velvotro.browser.R;

public final class CommonBtnD extends CommonButton {
	public CommonBtnD(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyStyle();
	}

	public CommonBtnD(Context context) {
		super(context);
		applyStyle();
	}

	private void applyStyle() {
		setTextColor(getResources().getColorStateList(R.drawable.common_btn_d_txt_color));
		setBackgroundResource(R.drawable.common_btn_d);
	}
}
