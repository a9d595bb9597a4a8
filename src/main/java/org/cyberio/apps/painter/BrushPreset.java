/*
 * Holds a brush's size, color, blur settings and a numeric type, and builds preset brushes from
 * the type codes in the constructor. The constructor starts from defaults, applies the
 * configuration for the given type, and then stores the type last.
 */
package org.cyberio.apps.painter;

import android.graphics.BlurMaskFilter;
import android.graphics.Color;

public class BrushPreset {

	public float size;
	public int color;

	public int blurRadius;
	public BlurMaskFilter.Blur blurStyle;

	// 1: inner
	// 2: normal (glow)
	// 3: thick
	// 4: thin
	// 5: custom

	public int type;

	public BrushPreset(int type, int color) {
		this.size = 2;
		// For a type outside 1 to 5 no case matches, so the color argument is ignored and the
		// brush stays black with size 2 and no blur.
		this.color = Color.BLACK;
		this.blurStyle = null;
		this.blurRadius = 0;
		this.type = 5;

		switch (type) {
		case 1:
			configureBlur(2, color, BlurMaskFilter.Blur.INNER, 10);
			break;
		case 2:
			configureBlur(15, color, BlurMaskFilter.Blur.NORMAL, 18);
			break;
		case 3:
			configure(20, color);
			break;
		case 4:
			configure(2, color);
			break;
		case 5:
			setColor(color);
			break;
		}

		// This must run after the switch. For type 1, setBlur moves from (null, 0) to (INNER, 10),
		// which sets type 5; this line then puts type back to 1.
		setType(type);
	}

	public void configure(float size, int color) {
		setSize(size);
		setColor(color);

	}

	public void configureBlur(float size, int color, BlurMaskFilter.Blur blurStyle,
			int blurRadius) {
		setSize(size);
		setBlur(blurStyle, blurRadius);
		setColor(color);
	}

	/**
	 * Any change of style or radius marks the brush as custom (type 5). Passing the current values
	 * leaves the type untouched.
	 */
	public void setBlur(BlurMaskFilter.Blur type, int radius) {
		if(this.blurStyle != type || this.blurRadius != radius)
			setType(5);
			
		blurStyle = type;
		blurRadius = radius;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Non-positive sizes are clamped, so 0 or -3 both become 1.
	 */
	public void setSize(float size) {
		if (size > 0) {
			this.size = size;
		} else {
			this.size = 1;
		}
	}
}
