/*
 * Base drawing action that holds a color, black by default; draw and extend do nothing here and
 * are meant to be overridden.
 */
package org.cyberio.apps.painter;

import android.graphics.Canvas;
import android.graphics.Color;

public class DrawAction {

	public int color;

	DrawAction() {
		color = Color.BLACK;
	}

	DrawAction(int color) {
		this.color = color;
	}

	public void draw(Canvas c) {
	}

	public void extend(float x, float y) {
	}
}
