/*
 * HandlerThread that repaints a SurfaceHolder on every tick and builds strokes from touch calls.
 * The touch methods post to the TickHandler, so startTicking must run after start and before any
 * touch call. Each tick draws according to state: 0 draws nothing and sleeps 100 ms, 1 draws the
 * bitmap plus PainterCanvas's committed actions and the stroke in progress, and 2 draws a guide
 * line. Finished strokes go into PainterCanvas's static list, and applyPreset sets the paint and
 * tool used for new strokes.
 */
package org.cyberio.apps.painter;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.HandlerThread;
import android.view.SurfaceHolder;

import com.edmodo.cropper.listener.StrokeEndListener;

public class PainterThread extends HandlerThread implements TickListener {

	private SurfaceHolder holder;
	/**
	 * Volatile, so the polling loop in waitForBitmap sees a bitmap set from another thread.
	 */
	private volatile Bitmap bitmap;
	private Paint paint;
	private Canvas bitmapCanvas;
	/**
	 * The stroke in progress; it is null between strokes.
	 */
	private DrawAction currentAction;

	private TickHandler handler;
	private boolean paused;
	private float lastX;
	private float lastY;
	private float strokeWidth;
	/**
	 * The preset type: 6 selects erase, 7 selects line, and any other value makes a path with that
	 * effect code.
	 */
	private int tool;
	private int state;
	private int backgroundColor;

	public PainterThread(SurfaceHolder holder) {
		super("PainterThread");
		this.holder = holder;
		this.strokeWidth = 2;
		this.paint = new Paint();
		this.paint.setAntiAlias(true);
		this.paint.setColor(Color.rgb(0, 0, 0));
		this.paint.setStrokeWidth(strokeWidth);
		this.paint.setStrokeCap(Paint.Cap.ROUND);
		this.backgroundColor = Color.WHITE;
		// -1 marks that no previous touch point exists.
		lastX = -1;
		lastY = -1;
	}

	// Tick interface implementation

	@Override
	public void onTick() {
		waitForBitmap();
		Canvas canvas = null;
		try {
			canvas = holder.lockCanvas();
			switch (state) {
			case 0:
				break;
			case 1:
				if (canvas != null && bitmap != null && !bitmap.isRecycled()) {

					canvas.drawBitmap(bitmap, 0, 0, null);
					// Strokes are drawn on a fresh transparent layer and then composited over the
					// background; the layer is recycled at the end of each tick.
					Bitmap mutableBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
					
					Canvas newC = new Canvas(mutableBitmap);

					newC.drawColor(0x00000000);

					// The loop is bounded by both actionCount and the list size, so missing
					// entries are skipped.
					for (int i = 0; i < PainterCanvas.actionCount; i++) {
						if (PainterCanvas.getActionPathList().size() > i) {
							PainterCanvas.getActionPathList().get(i).draw(newC);
						}
					}

					if (currentAction != null)
						currentAction.draw(newC);

					canvas.drawBitmap(mutableBitmap, 0, 0, null);

					if (mutableBitmap != null && ! mutableBitmap.isRecycled())
						mutableBitmap.recycle();
				}
				break;
			case 2:
				if (canvas != null && bitmap != null && !bitmap.isRecycled()) {
					canvas.drawColor(backgroundColor);
					// The guide line sits 50 px in from each side, at 35% of the height computed
					// with integer division: a height of 1920 gives 1920/100*35 = 665, not 672.
					canvas.drawLine(50, bitmap.getHeight() / 100 * 35, bitmap.getWidth() - 50,
							bitmap.getHeight() / 100 * 35, paint);
				}
				break;
			}
		} finally {
			if (canvas != null) {
				holder.unlockCanvasAndPost(canvas);
			}
			// TickHandler reposts immediately, so the idle state sleeps here to avoid a busy loop.
			if (isIdle())
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
				}
		}
	}

	// Control interface

	public void setStateIdle() {
		state = 0;
	}

	public void setStateGuide() {
		state = 2;
	}

	public void setStatePreview() {
		state = 1;
	}

	public void onTouchDown(final float x, final float y) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				lastX = x;
				lastY = y;
				if (tool == 6)
					currentAction = new EraseAction(x, y, paint.getStrokeWidth());
				else if (tool == 7)
					currentAction = new LineAction(x, y, paint.getStrokeWidth());
				else
					currentAction = new PathAction(x, y, paint.getStrokeWidth(),
							paint.getColor(), tool);
				
				// Starting a stroke discards actions beyond the committed count.
				PainterCanvas.trimActions();
			}
		});
	}

	public void onTouchMove(final float x, final float y) {

		handler.post(new Runnable() {
			@Override
			public void run() {
				// Repeated points are skipped. If the down point had x at or below 0, the stroke
				// is extended to x+1 instead.
				if (lastX > 0) {
					if (lastX - x != 0 || lastY - y != 0)
						currentAction.extend(x, y);
					else
						return;
				} else {
					currentAction.extend(x + 1, y);
				}

				lastX = x;
				lastY = y;
			}
		});
	}

	public void onTouchUp(final float x, final float y, final StrokeEndListener callback) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// A tap with no movement still draws: down and up at (100, 200) extend the stroke
				// to (101, 200).
				if (lastX == x && lastY == y)
					currentAction.extend(x + 1, y);
				else
					currentAction.extend(x, y);

				// Commits the stroke and resets the touch state, then calls the callback on this
				// handler thread.
				PainterCanvas.addAction(currentAction);
				PainterCanvas.actionCount++;

				lastX = -1;
				lastY = -1;
				currentAction = null;

				callback.end();
			}
		});
	}

	// Renders the background with all committed actions and the current one

	public Bitmap renderBitmap() {

		// Draws the committed actions and the current stroke onto a bitmap made from the
		// background, and returns null when no usable bitmap is set.
		if (bitmap != null && !bitmap.isRecycled()) {
			Bitmap mutableBitmap = Bitmap.createBitmap(bitmap);

			Canvas newC = new Canvas(mutableBitmap);
			newC.drawColor(0x00000000);

			for (int i = 0; i < PainterCanvas.actionCount; i++) {
				if (PainterCanvas.getActionPathList().size() > i) {
					PainterCanvas.getActionPathList().get(i).draw(newC);
				}
			}

			if (currentAction != null)
				currentAction.draw(newC);

			return mutableBitmap;
		}

		return null;
	}

	// Tick control

	public void startTicking() {
		// Message 258 starts the TickHandler repaint loop.
		handler = new TickHandler(getLooper(), this);
		handler.sendEmptyMessage(258);
	}

	public boolean isIdle() {
		return (state == 0);
	}

	public boolean isPreview() {
		return (state == 1);
	}

	public void pause() {
		paused = true;
	}

	public void unpause() {
		paused = false;
	}

	public void applyPreset(BrushPreset preset) {
		paint.setColor(preset.color);
		this.strokeWidth = preset.size;
		this.tool = preset.type;

		paint.setStrokeWidth(strokeWidth);

		// A blur mask is set only when a style is present and the radius is positive; otherwise
		// any earlier mask is removed.
		if (preset.blurStyle != null && preset.blurRadius > 0) {
			paint.setMaskFilter(new BlurMaskFilter(preset.blurRadius, preset.blurStyle));
		} else {
			paint.setMaskFilter(null);
		}
	}

	public void drawBitmap(Bitmap a, Matrix m) {

		// Needs setBitmap first, since that is where bitmapCanvas is created. A null matrix draws
		// at the origin.
		if (m != null)
			bitmapCanvas.drawBitmap(a, m, new Paint(Paint.FILTER_BITMAP_FLAG));
		else
			bitmapCanvas.drawBitmap(a, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
	}

	public void setBitmap(Bitmap bmap, boolean reset) {
		bitmap = bmap;

		if (reset) {
			// Reset fills the new bitmap with the white background color.
			bitmap.eraseColor(backgroundColor);
		}

		bitmapCanvas = new Canvas(bitmap);
	}

	public void waitForBitmap() {
		// Polls every 100 ms. On interrupt it restores the flag and returns, so bitmap may still
		// be null, which onTick checks.
		while (bitmap == null) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}
}
