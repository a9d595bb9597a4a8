/*
 * Styled CommonButton: after the superclass constructor, each constructor applies a text colour
 * list, a drop shadow and the B background, replacing values from XML attributes.
 */
package com.velvotro.browser.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.velvotro.browser.R;

public class CommonBtnB extends CommonButton {
	public CommonBtnB(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyStyle();
	}
	public CommonBtnB(Context context) {
		super(context);
		applyStyle();
	}
	private void applyStyle() {
		setTextColor(getResources().getColorStateList(R.drawable.common_btn_a_txt_color));
		// Shadow radius 3, offset 2 px downward, colour black at alpha 0x26.
		setShadowLayer(3, 0, 2, 0x26000000);
		setBackgroundResource(R.drawable.common_btn_b);
	}
}
