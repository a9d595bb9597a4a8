/*
 * SurfaceView that sends touch strokes and brush settings to a lazily created MosaicsThread. It
 * keeps a process-wide static list of draw actions together with a committed count. The surface
 * callbacks start the thread and make it quit. surfaceChanged fits the host's image to the surface
 * with a rotate, scale or centering matrix, then reapplies the preset and the mode. Touches are
 * forwarded only in image mode, and the first committed stroke tells an EditorListener host, on
 * the UI thread, that the mosaic can be reverted. The context must implement PainterHost, because
 * surfaceChanged casts it.
 */
package org.cyberio.apps.painter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.edmodo.cropper.listener.EditorListener;
import com.edmodo.cropper.listener.StrokeEndListener;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>The {@link android.view.View View} that displays the canvas image
 * and supports touch drawing.</p>
 */
public class MosaicsCanvas extends SurfaceView implements SurfaceHolder.Callback {
	/**
	 * Stays null until the first surfaceChanged call, which decides which branch of that method
	 * runs.
	 */
	private Bitmap bitmap;
	/**
	 * Chooses guide mode (true) or mosaic mode (false) whenever a mode is reapplied.
	 */
	private boolean active;
	private MosaicsThread thread;
	private BrushPreset preset;

	/**
	 * Static, so every instance in the process shares one action list; it is created on first use.
	 */
	public static List<DrawAction> actionPaths;
	/**
	 * The number of actions counted as committed; trimActions cuts the list back to this length.
	 */
	public static int committedCount;

	public static void addAction(DrawAction action) {
		if (actionPaths == null) {
			actionPaths = new ArrayList<DrawAction>();
		}
		actionPaths.add(action);
	}

	/**
	 * Drops actions beyond the committed count. For example, with 5 actions and a count of 3, the
	 * list becomes a view over the first 3.
	 */
	public static void trimActions() {
		synchronized (MosaicsCanvas.class) {
			if (actionPaths != null) {
				actionPaths = actionPaths.subList(0, committedCount);
			}
		}
	}

	public static List<DrawAction> getActionPathList() {
		if (actionPaths == null) {
			actionPaths = new ArrayList<DrawAction>();
		}
		return actionPaths;
	}

	/**
	 * When the list was never created, nothing happens, and committedCount keeps its value.
	 */
	public static void clearActions() {
		if (actionPaths != null) {
			actionPaths.clear();
			committedCount = 0;
		}
	}

	public MosaicsCanvas(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
		// The default brush is preset type 4: thin, size 2, black.
		this.preset = new BrushPreset(4, Color.BLACK);
		setFocusable(true);
	}

	public boolean isActive() {
		return active;
	}

	public BrushPreset getCurrentPreset() {
		return preset;
	}

	/**
	 * Created on demand. surfaceDestroyed clears the reference, so the next call builds a fresh
	 * thread.
	 */
	public MosaicsThread getThread() {
		if (thread == null) {
			thread = new MosaicsThread(getContext(), getHolder());
		}
		return thread;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returning false leaves the event unconsumed while the thread is not in image mode.
		if (!getThread().isImageMode()) {
			return false;
		}

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			getThread().beginStroke(ev.getX(), ev.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			getThread().continueStroke(ev.getX(), ev.getY());
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			getThread().endStroke(ev.getX(), ev.getY(), new StrokeEndListener() {
				@Override
				public void end() {
					// A count of 1 means the first stroke was just committed. post runs the host
					// call on the view's UI thread.
					if (committedCount == 1 && getContext() != null) {
						if (getContext() instanceof EditorListener) {
							post(new Runnable() {
								@Override
								public void run() {
									((EditorListener) getContext()).setMosaicsRevertable(true);
								}
							});
						}
					}
				}
			});
			break;
		default:
			// Other actions are consumed without being forwarded.
			return true;
		}

		return true;
	}


	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		// Losing focus idles the thread. Regaining focus picks the mode from the active flag, the
		// same way setup does.
		if (!hasWindowFocus) {
			getThread().setModeIdle();
		} else {
			if (!isActive()) {
				getThread().setModeMosaic();
			} else {
				getThread().setModeGuide();
			}
		}
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/**
	 * Each preset setter updates the preset and then pushes it to the thread, so the thread's
	 * brush matches the preset.
	 */
	public void setPreset(BrushPreset preset) {
		this.preset = preset;
		getThread().applyPreset(this.preset);
	}

	public void setPresetColor(int color) {
		preset.setColor(color);
		getThread().applyPreset(preset);
	}

	public void setPresetSize(float size) {
		preset.setSize(size);
		getThread().applyPreset(preset);
	}

	public void setPresetType(int type) {
		preset.setType(type);
		getThread().applyPreset(preset);
	}

	public void setup(boolean changeMode) {
		this.active = changeMode;
		if (changeMode) {
			getThread().setModeGuide();
		} else {
			getThread().setModeMosaic();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		Bitmap imageBitmap = null;

		// On the first call, a blank surface-sized ARGB bitmap is created and handed to the
		// thread, and then the host image is drawn onto it.
		if (bitmap == null) {
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			getThread().setSourceBitmap(bitmap, true);
			PainterHost panel = (PainterHost) this.getContext();
			imageBitmap = panel.getImageBitmap();
			if (imageBitmap == null)
				imageBitmap = panel.getFallbackBitmap();
			if (imageBitmap != null) {
				final float bitmap_width = imageBitmap.getWidth();
				final float bitmap_height = imageBitmap.getHeight();
				Matrix m = new Matrix();
				// A matrix is built only when the sizes differ; an image that matches the surface
				// is drawn with the identity matrix.
				if ((width != bitmap_width || height != bitmap_height)) {
					float ratio = 1.0f;
					// Swapped dimensions mean a rotation. For a 1080x1920 surface and a 1920x1080
					// image, width is not greater than height and the image sides differ, so the
					// image rotates 90 degrees about (540, 960).
					if (width == bitmap_height || height == bitmap_width) {
						if (width > height)
							m.postRotate(-90, width / 2, height / 2);
						else if (bitmap_width != bitmap_height)
							m.postRotate(90, width / 2, height / 2);
						else if (panel.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
							m.postRotate(-90, width / 2, height / 2);
					} else {
						// Otherwise a scale-down is chosen by orientation. In portrait, a
						// 2160x1440 image on a 1080-wide surface gets ratio 1080/2160 = 0.5.
						if (panel.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
							if (bitmap_width > bitmap_height && bitmap_width > width)
								ratio = width / bitmap_width;
							else if (bitmap_height > bitmap_width && bitmap_height > height)
								ratio = height / bitmap_height;
						} else {
							if (bitmap_height > bitmap_width && bitmap_height > height)
								ratio = height / bitmap_height;
							else if (bitmap_width > bitmap_height && bitmap_width > width)
								ratio = width / bitmap_width;
						}
					}
					// Ratio 1 covers every rotation case and every case with no scale-down; only a
					// centering translation is prepended. For a 1920x1080 image on 1080x1920, that
					// translation is (-420, 420), applied before the rotation.
					if (ratio == 1.0f) {
						m.preTranslate((width - bitmap_width) / 2, (height - bitmap_height) / 2);
					}
					else {
						// Scales about the image center, then shifts that center to the surface
						// center.
						m.postScale(ratio, ratio, bitmap_width / 2, bitmap_height / 2);
						m.postTranslate((width - bitmap_width) / 2, (height - bitmap_height) / 2);
					}
				}
				getThread().drawBitmapWithMatrix(imageBitmap, m);
			}
		} else {
			// Later calls reuse the existing bitmap field and rebuild the thread's source from the
			// host image with the same fitting rules.
			PainterHost panel = (PainterHost) this.getContext();
			imageBitmap = panel.getImageBitmap();
			if (imageBitmap == null)
				imageBitmap = panel.getFallbackBitmap();
			if (imageBitmap != null) {
				final float bitmap_width = imageBitmap.getWidth();
				final float bitmap_height = imageBitmap.getHeight();
				Matrix m = new Matrix();
				if ((width != bitmap_width || height != bitmap_height)) {
					float ratio = 1.0f;
					if (width == bitmap_height || height == bitmap_width) {
						if (width > height)
							m.postRotate(-90, width / 2, height / 2);
						else if (bitmap_width != bitmap_height)
							m.postRotate(90, width / 2, height / 2);
						else if (panel.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
							m.postRotate(-90, width / 2, height / 2);
					} else {

						if (panel.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
							if (bitmap_width > bitmap_height && bitmap_width > width)
								ratio = width / bitmap_width;
							else if (bitmap_height > bitmap_width && bitmap_height > height)
								ratio = height / bitmap_height;
						} else {
							if (bitmap_height > bitmap_width && bitmap_height > height)
								ratio = height / bitmap_height;
							else if (bitmap_width > bitmap_height && bitmap_width > width)
								ratio = width / bitmap_width;
						}
					}
					if (ratio == 1.0f) {
						m.preTranslate((width - bitmap_width) / 2,
								(height - bitmap_height) / 2);
					} else {
						m.postScale(ratio, ratio, bitmap_width / 2, bitmap_height / 2);
						m.postTranslate((width - bitmap_width) / 2,
								(height - bitmap_height) / 2);
					}
				}

				// A filtered bitmap of the image transformed by the matrix becomes the thread's
				// new source, and the image is then drawn again through the same matrix.
				Bitmap newBitmap = Bitmap.createBitmap(imageBitmap, 0, 0,
						imageBitmap.getWidth(), imageBitmap.getHeight(), m, true);
				getThread().setSourceBitmap(newBitmap, true);
				getThread().drawBitmapWithMatrix(imageBitmap, m);
			}
		}

		// The preset and the mode are reapplied on every surface change, because the thread may be
		// a new one.
		getThread().applyPreset(this.preset);
		
		if(!isActive()) {
			getThread().setModeMosaic();
		} else {
			getThread().setModeGuide();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The order matters: pause, start the thread, create its handler once the thread is
		// running, and then request the start.
		getThread().pause();
		getThread().start();
		getThread().createHandler();
		getThread().requestStart();
	}

	@SuppressLint("NewApi")
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Unpauses before quitting, then drops the thread so the next surface gets a new one.
		getThread().unpause();
		getThread().quit();
		thread = null;
	}

}
