/*
 * Mosaic editing screen: a MosaicsCanvas whose drawing thread paints mosaic strokes over a
 * supplied bitmap, plus a toolbar with undo, confirm, cancel and a brush panel. The brush panel
 * sets stroke width through a seek bar and mosaic cell size through three buttons. It mirrors both
 * in the MosaicsBrushPoint preview. Confirming renders the result on the canvas thread, clears the
 * stored strokes and hands the bitmap to the MosaicsCallback; cancelling clears them without
 * rendering. Both paths then disable undo and ask the canvas thread to stop.
 */
package com.velvotro.browser.cropedit;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.analytics.UrlUtils;
import com.velvotro.browser.utils.DimensionUtils;

import org.cyberio.apps.painter.MosaicsCanvas;

/**
 * 马赛克涂改界面
 */
public class MosaicsView extends RelativeLayout implements View.OnClickListener {

    private MosaicsCanvas canvas;
    private MosaicsBrushPoint brushPoint;
    private View revertButton;

    private View widthLayout;
    private View arrow;
    /**
     * mask covers the canvas area while the brush panel is open; tapping it or toolbarMask closes
     * the panel.
     */
    private View mask;
    private View toolbarMask;

    private ImageView sizeMin;
    private ImageView sizeMid;
    private ImageView sizeMax;

    private MosaicsCallback callback;

    /**
     * Screen density, used to scale seek bar progress into a stroke size.
     */
    private float density;
    private SeekBar seekBar;

    public MosaicsView(Context context) {
        this(context, null);
    }

    public MosaicsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void showWidthPanel() {
        widthLayout.setVisibility(VISIBLE);
        arrow.setVisibility(VISIBLE);
        mask.setVisibility(VISIBLE);
        toolbarMask.setVisibility(VISIBLE);
        UrlUtils.logPair("\u622a\u5c4f\u6d82\u9e26", "\u9a6c\u8d5b\u514b\u7c97\u7ec6");
    }

    /**
     * Undo lowers the static stroke count kept on MosaicsCanvas, never below zero, and greys out
     * the revert button once it reaches zero. The analytics event is logged even when there was
     * nothing to undo.
     */
    private void undo() {
        if (MosaicsCanvas.committedCount > 0) {
            MosaicsCanvas.committedCount--;
            if (MosaicsCanvas.committedCount == 0) {
                setRevertEnabled(false);
            }
        }
        UrlUtils.logPair("\u622a\u5c4f\u6d82\u9e26", "\u9a6c\u8d5b\u514b\u64a4\u9500");
    }

    /**
     * Maps -1, 0 and 1 to 4dp, 6dp and 9dp mosaic cells, highlights the matching button and
     * switches the preview pattern. Any other value changes nothing but still logs the event.
     */
    private void selectBrushSize(int size) {
        switch (size) {
            case -1:
                sizeMin.setBackgroundResource(R.drawable.icon_mosaics_selected);
                sizeMid.setBackgroundResource(R.drawable.icon_mosaics_un_select);
                sizeMax.setBackgroundResource(R.drawable.icon_mosaics_un_select);
                brushPoint.setType(size);
                canvas.getThread().setCellSize(DimensionUtils.dpToPx(getContext(), 4f));
                break;
            case 0:
                sizeMid.setBackgroundResource(R.drawable.icon_mosaics_selected);
                sizeMin.setBackgroundResource(R.drawable.icon_mosaics_un_select);
                sizeMax.setBackgroundResource(R.drawable.icon_mosaics_un_select);
                brushPoint.setType(size);
                canvas.getThread().setCellSize(DimensionUtils.dpToPx(getContext(), 6f));
                break;
            case 1:
                sizeMax.setBackgroundResource(R.drawable.icon_mosaics_selected);
                sizeMin.setBackgroundResource(R.drawable.icon_mosaics_un_select);
                sizeMid.setBackgroundResource(R.drawable.icon_mosaics_un_select);
                brushPoint.setType(size);
                canvas.getThread().setCellSize(DimensionUtils.dpToPx(getContext(), 9f));
                break;
        }
        UrlUtils.logPair("\u622a\u5c4f\u6d82\u9e26", "\u9a6c\u8d5b\u514b\u7c7b\u578b");
    }

    private void hideWidthPanel() {
        widthLayout.setVisibility(GONE);
        arrow.setVisibility(GONE);
        mask.setVisibility(GONE);
        toolbarMask.setVisibility(GONE);
    }

    private void bindViews() {
        canvas = (MosaicsCanvas) findViewById(R.id.mosaics_canvas);
        brushPoint = (MosaicsBrushPoint) findViewById(R.id.btn_mosaics_width);
        revertButton = findViewById(R.id.btn_mosaics_revert);
        widthLayout = findViewById(R.id.rl_mosaics_width);
        arrow = findViewById(R.id.mosaics_arrow);
        mask = findViewById(R.id.mosaics_mask);
        toolbarMask = findViewById(R.id.mosaics_toolbar_mask);
        sizeMin = (ImageView) findViewById(R.id.size_min);
        sizeMid = (ImageView) findViewById(R.id.size_mid);
        sizeMax = (ImageView) findViewById(R.id.size_max);
        // Read here because the seek bar listener multiplies progress by it.
        density = getResources().getDisplayMetrics().density;
        // Starts the canvas at size 30, the same default the preview point uses.
        canvas.setPresetSize(30f);
        setRevertEnabled(false);
    }

    /**
     * Progress maps to a stroke size of progress × 0.9 / 3 × density, with a floor of 6. Progress
     * of 3 or below snaps back to 3 and uses size 6. Example at density 3: progress 50 gives 45,
     * and progress 5 gives 4.5, which is raised to 6.
     */
    private void setupSeekBar() {
        seekBar = (SeekBar) findViewById(R.id.seekbar_mosaics_width);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int absProcess = 3;
                float defaultSize = 6f;
                if (progress > absProcess) {
                    // Only user drags update the size here; programmatic changes with progress
                    // above 3 are ignored.
                    if (fromUser) {
                        float size = seekBar.getProgress() * 0.9f / 3 * density;
                        if (size < 6f) {
                            size = 6f;
                        }
                        canvas.setPresetSize(size);
                        brushPoint.setSize(size);
                        brushPoint.postInvalidate();
                    }
                } else {
                    // Setting the same value again does not fire another change, so this snap-back
                    // does not loop.
                    seekBar.setProgress(absProcess);
                    brushPoint.setSize(defaultSize);
                    brushPoint.postInvalidate();
                    canvas.setPresetSize(defaultSize);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Repeats the mapping when the drag ends, so the final position is applied even if no
            // change callback carried it.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int absProcess = 3;
                float defaultSize = 6f;
                if (seekBar.getProgress() > absProcess) {
                    float size = seekBar.getProgress() * 0.9f / 3 * density;
                    if (size < 6f) {
                        size = 6f;
                    }
                    canvas.setPresetSize(size);
                    brushPoint.setSize(size);
                    brushPoint.postInvalidate();
                } else {
                    seekBar.setProgress(absProcess);
                    brushPoint.setSize(defaultSize);
                    brushPoint.postInvalidate();
                    canvas.setPresetSize(defaultSize);
                }
            }
        });
    }

    /**
     * Order matters: the listeners and layout tweaks use fields that bindViews fills from the
     * inflated layout.
     */
    private void initView() {
        inflate(getContext(), R.layout.view_mosaiics, this);
        bindViews();
        setClickListeners();
        adjustBrushLayout();
        setupSeekBar();
    }

    private void setClickListeners() {
        findViewById(R.id.mosaics_cancel).setOnClickListener(this);
        findViewById(R.id.mosaics_ok).setOnClickListener(this);
        brushPoint.setOnClickListener(this);
        revertButton.setOnClickListener(this);
        mask.setOnClickListener(this);
        toolbarMask.setOnClickListener(this);
        sizeMin.setOnClickListener(this);
        sizeMid.setOnClickListener(this);
        sizeMax.setOnClickListener(this);
    }

    private void adjustBrushLayout() {
        ViewGroup.LayoutParams params = brushPoint.getLayoutParams();
        // Forces the preview to the same 34dp square that MosaicsBrushPoint uses for its drawing
        // box.
        params.width = DimensionUtils.dpToPx(JuziApp.getInstance(), 34f);
        params.height = params.width;
        brushPoint.setLayoutParams(params);
    }

    /**
     * Renders the result before clearing the stored strokes, then hides the screen before the
     * callback runs. Undo is disabled and the canvas thread is asked to stop only after the
     * callback returns.
     */
    public void applyMosaics() {
        hideWidthPanel();
        Bitmap bitmap = canvas.getThread().renderResult();
        MosaicsCanvas.clearActions();
        setVisibility(GONE);
        if (null != callback) {
            callback.onConfirmed(bitmap);
        }
        setRevertEnabled(false);
        canvas.getThread().requestStop();
    }

    /**
     * Same teardown as applyMosaics but without rendering, and the callback receives no bitmap.
     */
    public void cancelMosaics() {
        hideWidthPanel();
        MosaicsCanvas.clearActions();
        setVisibility(GONE);
        if (null != callback) {
            callback.onCancelled();
        }
        setRevertEnabled(false);
        canvas.getThread().requestStop();
    }

    public void setCallback(MosaicsCallback callback) {
        this.callback = callback;
    }

    /**
     * Back first closes an open brush panel, then cancels the whole screen; false means the screen
     * was not visible and the caller should handle back.
     */
    public boolean handleBack() {
        if (mask.isShown()) {
            hideWidthPanel();
            return true;
        }
        if (isShown()) {
            cancelMosaics();
            return true;
        }
        return false;
    }

    public void setCanvasLayout(int width, int height, int topMargin) {
        LayoutParams params = (LayoutParams) canvas.getLayoutParams();
        params.width = width;
        params.height = height;
        params.topMargin = topMargin;
        canvas.setLayoutParams(params);
        // The mask gets the very same LayoutParams object as the canvas, so it covers exactly the
        // canvas area and later changes to one apply to both.
        mask.setLayoutParams(params);
    }

    public void show() {
        // The canvas starts its thread once its surface is created, which follows this.
        setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_mosaics_width:
                showWidthPanel();
                break;
            case R.id.mosaics_cancel:
                cancelMosaics();
                break;
            case R.id.mosaics_ok:
                applyMosaics();
                // Marks the image as changed after mosaics are applied.
                CropEditActivity.isSaved = false;
                break;
            case R.id.btn_mosaics_revert:
                undo();
                break;
            case R.id.mosaics_mask:
            case R.id.mosaics_toolbar_mask:
                hideWidthPanel();
                break;
            case R.id.size_min:
                selectBrushSize(-1);
                break;
            case R.id.size_mid:
                selectBrushSize(0);
                break;
            case R.id.size_max:
                selectBrushSize(1);
                break;
            default:
                break;
        }
    }

    public void setBitmap(Bitmap bitmap) {
        // The drawing thread receives the bitmap before the canvas view does.
        canvas.getThread().setSourceBitmap(bitmap,false);
        canvas.setBitmap(bitmap);
    }

    public void setRevertEnabled(boolean enable) {
        revertButton.setEnabled(enable);
    }
}
