/*
 * The host that painter views cast their context to, supplying images and orientation.
 */
package org.cyberio.apps.painter;

import android.graphics.Bitmap;

public interface PainterHost {
	public Bitmap getFallbackBitmap();
	public Bitmap getImageBitmap();
	public int getRequestedOrientation();
}
