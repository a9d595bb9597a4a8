/*
 * A Button whose text size is set in pixels from the common_font_size_d dimension unless a
 * textSize attribute appears among the XML attributes passed in.
 */
package com.velvotro.browser.common.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

import com.velvotro.browser.R;

class CommonButton extends Button {
	private boolean customTextSize;

	public CommonButton(Context context) {
		super(context);
		applyDefaultTextSize();
	}
	
	private void applyDefaultTextSize() {
		if (!customTextSize) {
			float defaultTextSize = getResources().getDimension(
					R.dimen.common_font_size_d);
			// getDimension already returns a pixel value, so the unit must be COMPLEX_UNIT_PX to
			// avoid scaling it a second time.
			setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
		}
	}

	public CommonButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (attrs != null) {
			int count = attrs.getAttributeCount();
			for (int i = 0; i < count; i++) {
				String name = attrs.getAttributeName(i);
				// Only attributes written directly on the tag are listed, so a textSize set
				// through a style does not count and the default size still replaces it.
				if (!TextUtils.isEmpty(name) && name.equals("textSize")) {
					customTextSize = true;
				}
			}
		}
		applyDefaultTextSize();
	}

}
