/*
 * A SurfaceView that owns a PainterThread: it creates the thread lazily, passes touches to it only
 * in preview state, and on surfaceChanged loads the host's fallback bitmap into it, rotated,
 * scaled or centred to fit. Committed strokes live in the static actionList shared by all
 * instances, with actionCount saying how many are committed. surfaceCreated starts the thread
 * paused and ticking, surfaceChanged supplies the bitmap and preset and picks preview or guide
 * state, and surfaceDestroyed quits the thread. The context must implement PainterHost and
 * EditorListener.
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

import org.cyberio.apps.pp.util.AppUtils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PainterCanvas extends SurfaceView implements SurfaceHolder.Callback {

    private PainterThread thread;
    /**
     * Static, so the list outlives any one view and release on one instance clears it for all.
     */
    public static List<DrawAction> actionList;
    public static int actionCount;
    private BrushPreset preset;
    /**
     * Chooses guide state when true and preview state when false, in setup, focus changes and
     * surfaceChanged.
     */
    private boolean started;
    /**
     * The surface-sized drawing bitmap, created on the first surfaceChanged.
     */
    private Bitmap bitmap;

    public PainterCanvas(Context context, AttributeSet attrs) {
        super(context, attrs);

        getHolder().addCallback(this);

        preset = new BrushPreset(4, Color.BLACK);

        setFocusable(true);
    }

    public static void addAction(DrawAction action) {
        if (actionList == null) {
            actionList = new ArrayList<DrawAction>();
        }
        actionList.add(action);
    }

    public static void clearActions() {
        if (actionList != null) {
            actionList.clear();
            // actionCount is reset only when a list exists.
            PainterCanvas.actionCount = 0;
        }
    }

    public static void trimActions() {
        if (actionList != null) {
            // subList returns a view backed by the old list, and it throws if actionCount exceeds
            // the list size; later adds go through the view.
            actionList = actionList.subList(0, PainterCanvas.actionCount);
        }
    }

    public static List<DrawAction> getActionPathList() {
        if (actionList == null) {
            actionList = new ArrayList<DrawAction>();
        }
        return actionList;
    }

    public boolean isStarted() {
        return started;
    }

    public void saveBitmap(final String path, final SaveCallback callback) throws FileNotFoundException {
        // Runs on the caller's thread; if the path cannot be opened, FileNotFoundException is
        // thrown before anything is rendered. The notifications are posted to the UI thread only
        // after the stream is closed.
        synchronized (getHolder()) {
            FileOutputStream fout = new FileOutputStream(path);
            try {
                PainterThread thread = getThread();
                Bitmap map = thread.renderBitmap();
                map.compress(Bitmap.CompressFormat.PNG, 80, fout);
            } finally {
                try {
                    fout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            post(new Runnable() {
                public void run() {
                    AppUtils.notifyFileSaved(getContext(), path);
                }
            });
            if (callback != null) {
                post(new Runnable() {
                    public void run() {
                        callback.onSaved();
                    }
                });
            }
        }
    }

    public void release() {
        // Setting actionList to null affects every instance, because the list is static.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        if (actionList != null) {
            actionList = null;
            actionCount = 0;
        }
    }

    public BrushPreset getCurrentPreset() {
        return preset;
    }

    public PainterThread getThread() {
        // Created lazily, so after surfaceDestroyed the next call builds a fresh thread.
        if (thread == null) {
            thread = new PainterThread(getHolder());
        }
        return thread;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false outside preview state lets the view ignore the rest of the gesture.
        if (!getThread().isPreview()) {
            return false;
        }

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getThread().onTouchDown(e.getX(), e.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                getThread().onTouchMove(e.getX(), e.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                ((EditorListener) getContext()).setHasChanged(false);

                getThread().onTouchUp(e.getX(), e.getY(), new StrokeEndListener() {
                    public void end() {
                        // end is called after the stroke is committed; when actionCount is 1 at
                        // that point, setRevertState(true) is posted to the UI thread.
                        if (actionCount == 1 && getContext() != null && getContext() instanceof EditorListener) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    ((EditorListener) getContext()).setRevertState(true);
                                }
                            });
                        }
                    }
                });
                return true;
        }

        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Losing focus idles the thread; regaining it restores the same state that setup would
        // choose.
        if (!hasWindowFocus) {
            getThread().setStateIdle();
        } else if (!isStarted()) {
            getThread().setStatePreview();
        } else {
            getThread().setStateGuide();
        }
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setPreset(BrushPreset preset) {
        this.preset = preset;
        getThread().applyPreset(this.preset);
    }

    public void setPresetColor(int color) {
        // The preset object is changed in place and reapplied to the thread's paint.
        this.preset.setColor(color);
        getThread().applyPreset(this.preset);
    }

    public void setPresetSize(float size) {
        this.preset.setSize(size);
        getThread().applyPreset(this.preset);
    }

    public void setPresetType(int type) {
        this.preset.setType(type);
        getThread().applyPreset(this.preset);
    }

    public void setup(boolean started) {
        this.started = started;
        if (started) {
            getThread().setStateGuide();
        } else {
            getThread().setStatePreview();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The thread is started paused; a Java Thread can be started only once, which is why
        // surfaceDestroyed drops the reference.
        getThread().pause();
        getThread().start();
        getThread().startTicking();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // On the first call the surface-sized bitmap is handed over with erase set, which fills it
        // with the background before the fallback is drawn.
        if (this.bitmap == null) {
            this.bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            getThread().setBitmap(this.bitmap, true);
            PainterHost host = (PainterHost) getContext();
            Bitmap b = host.getFallbackBitmap();
            if (b != null && !b.isRecycled()) {
                float bw = b.getWidth();
                float bh = b.getHeight();
                Matrix m = new Matrix();
                float scale = 1.0f;
                // Equal sizes keep the identity matrix, so the fallback is drawn at the origin
                // unchanged.
                if (width != bw || height != bh) {
                    // 多半是因为图片是横屏的，需要旋转
                    if (width == bh || height == bw) {
                        if (width > height) {
                            m.postRotate(-90, width / 2, height / 2);
                        } else if (bw != bh) {
                            m.postRotate(90, width / 2, height / 2);
                        } else {
                            if (host.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                                m.postRotate(-90, width / 2, height / 2);
                            }
                        }
                    } else {
                        // Otherwise it only shrinks when the longer image side overflows the
                        // matching surface side. Example: portrait surface 1080x1920 and image
                        // 3000x2000 give scale 1080/3000 = 0.36.
                        if (host.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                            // 竖屏
                            if (bw > bh && bw > width) {
                                float s = width / bw;
                                scale = s > 1 ? 1 : s;
                            } else if (bh > bw && bh > height) {
                                scale = height / bh;
                            }

                        } else {
                            if (bh > bw && bh > height) {
                                scale = height / bh;
                            } else if (bw > bh && bw > width) {
                                float s = width / bw;
                                scale = s > 1 ? 1 : s;
                            }
                        }
                    }
                    // preTranslate applies before any rotation. Example: a 1920x1080 image on
                    // 1080x1920 moves by (-420, 420), placing its centre (960, 540) at (540, 960),
                    // where the 90° rotation keeps it.
                    if (scale == 1) {
                        m.preTranslate((width - bw) / 2, (height - bh) / 2);
                    } else {
                        // Scales about the image centre, then shifts it to the surface centre.
                        // Example: 3000x2000 at 0.36 moves by (-960, -40), taking (1500, 1000) to
                        // (540, 960).
                        m.postScale(scale, scale, bw / 2, bh / 2);
                        m.postTranslate((width - bw) / 2, (height - bh) / 2);
                    }
                }
                getThread().drawBitmap(b, m);
            }
        } else {
            // On later calls a new bitmap is built from the transformed fallback and passed
            // without erase; the fallback is then drawn with the same matrix, and the view's own
            // bitmap field is left as is.
            PainterHost host = (PainterHost) getContext();
            Bitmap b = host.getFallbackBitmap();
            if (b != null && !b.isRecycled()) {
                float bw = b.getWidth();
                float bh = b.getHeight();
                Matrix m = new Matrix();
                float scale = 1.0f;
                if (width != bw || height != bh) {
                    // 多半是因为图片是横屏的，需要旋转
                    if (width == bh || height == bw) {
                        if (width > height) {
                            m.postRotate(-90, width / 2, height / 2);
                        } else if (bw != bh) {
                            m.postRotate(90, width / 2, height / 2);
                        } else {
                            if (host.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                                m.postRotate(-90, width / 2, height / 2);
                            }
                        }
                    } else {
                        if (host.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                            // 竖屏
                            if (bw > bh && bw > width) {
                                float s = width / bw;
                                scale = s > 1 ? 1 : s;
                            } else if (bh > bw && bh > height) {
                                scale = (float) height / (float) bh;
                            }

                        } else {
                            if (bh > bw && bh > height) {
                                scale = height / bh;
                            } else if (bw > bh && bw > width) {
                                float s = width / bw;
                                scale = s > 1 ? 1 : s;
                            }
                        }
                    }

                    if (scale == 1) {
                        m.preTranslate((width - bw) / 2, (height - bh) / 2);
                    } else {
                        m.postScale(scale, scale, bw / 2, bh / 2);
                        m.postTranslate((width - bw) / 2, (height - bh) / 2);
                    }
                }

                Bitmap temp = Bitmap.createBitmap(b, 0, 0, b.getWidth(),
                        b.getHeight(), m, true);
                getThread().setBitmap(temp, false);
                getThread().drawBitmap(b, m);
            }

        }
        // The preset is applied after the bitmap is set, and the state is chosen again so ticking
        // resumes in the right mode.
        getThread().applyPreset(this.preset);
        if (!isStarted()) {
            getThread().setStatePreview();
        } else {
            getThread().setStateGuide();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Unpausing before quit lets the thread leave its paused state; nulling the field makes
        // getThread build a new thread for the next surface.
        getThread().unpause();
        getThread().quit();

        thread = null;
    }

    /**
     * Called on the UI thread after the file is written and closed.
     */
    public static interface SaveCallback {
        void onSaved();
    }
}
