/*
 * Lets the user draw on an image handed over through CropBitmapHolder, then crop it, pixelate it,
 * share it or save it. onCreate lays out the views, and initViews reads the held bitmap and sizes
 * the canvas through layoutCanvas. bindCallbacks then wires the crop and mosaic result handlers.
 * The crop and mosaic steps each render the canvas's current content and hide the toolbar and
 * canvas before passing the bitmap to their view; their callbacks write the result back into
 * CropBitmapHolder and reload the canvas. The static isSaved flag decides whether going back exits
 * at once or asks to save first. onDestroy recycles the held bitmap.
 */
package com.velvotro.browser.cropedit;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.base.LemonBaseActivity;
import com.velvotro.browser.common.ui.CommonDialog;
import com.velvotro.browser.env.AppEnv;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.manager.SnifferPaths;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.utils.ConfigWrapper;
import com.velvotro.browser.utils.CustomToast;
import com.velvotro.browser.utils.DimensionUtils;
import com.velvotro.browser.utils.DoubleClickChecker;
import com.velvotro.browser.utils.Logger;

import org.cyberio.apps.painter.PainterCanvas;
import org.cyberio.apps.painter.PainterHost;

// 图片编辑页
public class CropEditActivity extends LemonBaseActivity implements View.OnClickListener,
        PainterHost, com.edmodo.cropper.listener.EditorListener {

    /**
     * 图像是否保存
     */
    public static boolean isSaved = false;

    /**
     * Drawing surface. Its render thread produces the current edited bitmap, which crop, mosaic
     * and getImageBitmap all read.
     */
    private PainterCanvas canvas;

    private CropView cropView; // 图像剪切

    /**
     * Mosaic overlay. It is kept at the canvas's size and top margin through setCanvasLayout so
     * the two line up.
     */
    private MosaicsView mosaicsView;

    private CropShareView cropShareView;

    private ColorBoxView colorBox; // 颜色盒子

    private View colorBoxMask; // 颜色盒子蒙板

    private View colorBoxArrow; // 三角箭头

    private View canvasMask; // 画板蒙板

    /**
     * Container whose laid-out width and height bound the canvas size in layoutCanvas.
     */
    private View canvasLayout; // 画板布局

    /**
     * Disabled once a crop result has a side of 48 px or less; nothing in this class enables it
     * again.
     */
    private View cropButton;

    private View revertButton;

    /**
     * Preview of the chosen brush colour and size, updated by the colour box listener in
     * initColorBox.
     */
    private BrushPoit chooseColorButton;

    private View bottomToolbar;

    private View shareButton;

    private View backButton;

    private ImageView paintButton;

    private ImageView paint1Button;
    private ImageView paint2Button;
    private ImageView paint3Button;

    /**
     * Brush picker popup: showPaints shows it and hidePanels hides it.
     */
    private View paintsLayout;
    private View paintsArrow;

    /**
     * Held bitmap at startup; only its size is used, to lay out the canvas.
     */
    private Bitmap originalBitmap;

    /**
     * 裁剪完成回调
     */
    private CropCallback cropListener = new CropCallback() {
        // Loads the crop onto the canvas before storing it in the holder. Layout runs in posted
        // runnables, so by the time scaleCachedBitmap reads the holder it already holds this
        // cropped bitmap.
        @Override
        public void onCropped(Bitmap bitmap) {
            applyCropResult(bitmap);
            CropBitmapHolder.setBitmap(bitmap);
        }

        // Returns to the canvas with its bitmap and undo history unchanged.
        @Override
        public void onCancel() {
            showCanvas();
        }
    };

    /**
     * 马赛克编辑完成回调
     */
    private MosaicsCallback mosaicsListener = new MosaicsCallback() {
        // Stores the mosaic result, then showBitmap clears the undo history and reloads the canvas
        // with it.
        @Override
        public void onConfirmed(Bitmap bitmap) {
            CropBitmapHolder.setBitmap(bitmap);
            showBitmap(bitmap);
        }

        // Restores the toolbar, buttons and canvas that showMosaics hid, without applying any
        // change.
        @Override
        public void onCancelled() {
            onMosaicsDone();
        }
    };

    /**
     * 退出确认对话框
     */
    private void showExitDialog() {
        // The exit button discards edits, the save button writes a PNG and then finishes, and the
        // option button only closes the dialog.
        final CommonDialog dlg = new CommonDialog(this, getString(R.string.title_exit_edit_crop), getString(R.string.tip_exit_edit_crop));
        dlg.setCancelButton(getString(R.string.exit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                finish();
            }
        });
        dlg.setOkButton(getString(R.string.save), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                // A millisecond timestamp in the name gives each save its own file in the image
                // directory.
                final String fileName = SnifferPaths.getInstance().getImageDir() + System.currentTimeMillis() + ".png";
                // finish runs only from onSaved, so the activity stays open until the save reports
                // completion.
                saveImage(fileName, new PainterCanvas.SaveCallback() {
                    @Override
                    public void onSaved() {
                        CustomToast.getInstance().showTimedText(getString(R.string.save_success) + fileName, 3000);
                        finish();
                    }
                });
            }
        });
        dlg.setOptionButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    /**
     * PainterHost callback. It is also called here with false whenever the action history is
     * cleared.
     */
    @Override
    public void setRevertState(boolean canRevert) {
        revertButton.setEnabled(canRevert);
    }

    @Override
    public Bitmap getFallbackBitmap() {
        return CropBitmapHolder.getBitmap();
    }

    @Override
    public void setHasChanged(boolean hasChanged) {
        // Copies the flag straight into isSaved; true lets back exit with no dialog.
        isSaved = hasChanged;
    }

    @Override
    public void setMosaicsRevertable(boolean flag) {
        mosaicsView.setRevertEnabled(flag);
    }

    @Override
    public Bitmap getImageBitmap() {
        // Renders the canvas content fresh on each call.
        return canvas.getThread().renderBitmap();
    }

    /**
     * Plays the slide-out animation, then releases the canvas. Dialog exit, dialog save, hardware
     * back and the back button all end here.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        // 释放画板
        canvas.release();
    }

    /**
     * Clears the shared static action history and disables revert first, so old strokes cannot be
     * undone onto the new bitmap.
     */
    protected void showBitmap(Bitmap bitmap) {

        PainterCanvas.clearActions();
        setRevertState(false);

        bottomToolbar.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.VISIBLE);
        canvas.setVisibility(View.VISIBLE);

        // The bitmap goes to both the render thread and the view so they stay in step.
        canvas.getThread().setBitmap(bitmap, false);
        canvas.setBitmap(bitmap);
        // 将画板放置到图片对应的位置
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) canvas.getLayoutParams();

        // Reapplies the unchanged params, which requests a new layout at the existing size; the
        // canvas is not resized to the bitmap here.
        canvas.setLayoutParams(params);
    }

    /**
     * 显示画板
     */
    protected void showCanvas() {
        // Leaves the canvas bitmap and history untouched; used when a crop is cancelled or backed
        // out of.
        cropView.setVisibility(View.GONE);
        bottomToolbar.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.VISIBLE);
        canvas.setVisibility(View.VISIBLE);
    }

    /**
     * A null or empty path falls back to share_shot.png in the image directory. If canvas is null,
     * nothing is saved and cb is never reached.
     */
    public void saveImage(String filePath, PainterCanvas.SaveCallback cb) {
        if (canvas != null) {
            final String savePath = TextUtils.isEmpty(filePath) ? SnifferPaths.getInstance().getImageDir() + "share_shot.png" : filePath;
            // Writing runs on ThreadManager's logic thread. Exceptions from saveBitmap are logged
            // and not rethrown.
            ThreadManager.postLogic(new Runnable() {
                @Override
                public void run() {
                    try {
                        canvas.saveBitmap(savePath, cb);
                    } catch (Exception e) {
                        Logger.logException(e);
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // 1. 如果马赛克可以后退 则先对后退进行处理
        boolean mosaicsBack = mosaicsView.handleBack();
        if (mosaicsBack) {
            return;
        }
        // 2. 如果当前处于分享页面, 则拦截回退事件
        if (cropShareView != null && cropShareView.isShown()) {
            cropShareView.reset();
            return;
        }
        // 3. 如果当前处于裁剪页面, 则拦截回退事件
        if (cropView != null && cropView.isShown()) {
            showCanvas();
            return;
        }
        // 4. 如果粉笔颜色盒子正在显示 则先隐藏颜色盒子
        if (colorBox != null && colorBox.isShown()) {
            colorBox.setVisibility(View.GONE);
            colorBoxMask.setVisibility(View.GONE);
            canvasMask.setVisibility(View.GONE);
            colorBoxArrow.setVisibility(View.GONE);
        } else {
            // 5. 如果原始图像已经保存 则直接退出 否则弹出退出提示
            if (isSaved) {
                finish();
            } else {
                showExitDialog();
            }
        }
    }

    /**
     * 隐藏所有面板
     */
    private void hidePanels() {
        colorBox.setVisibility(View.GONE);
        colorBoxMask.setVisibility(View.GONE);
        canvasMask.setVisibility(View.GONE);
        colorBoxArrow.setVisibility(View.GONE);
        paintsLayout.setVisibility(View.GONE);
        paintsArrow.setVisibility(View.GONE);
    }

    /**
     * 切换颜色盒子
     */
    private void toggleColorBox() {
        // isShown is true only if the colour box and all its ancestors are visible.
        if (colorBox.isShown()) {
            colorBox.setVisibility(View.GONE);
            colorBoxMask.setVisibility(View.GONE);
            canvasMask.setVisibility(View.GONE);
            colorBoxArrow.setVisibility(View.GONE);
        } else {
            colorBox.setVisibility(View.VISIBLE);
            colorBoxMask.setVisibility(View.VISIBLE);
            canvasMask.setVisibility(View.VISIBLE);
            colorBoxArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示裁剪界面
     */
    private void applyCrop() {
        // Renders the canvas first so the crop includes the strokes drawn so far.
        Bitmap bitmap = canvas.getThread().renderBitmap();
        cropView.setVisibility(View.VISIBLE);
        bottomToolbar.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        showCropPreview(bitmap);
        Logger.logWarning("handleCrop", "bitmap == " + bitmap);
    }

    /**
     * 处理撤消
     */
    private void revert() {
        // 只有当绘制了内容 才允许进行撤销
        if (PainterCanvas.actionCount > 0) {
            PainterCanvas.actionCount--;
            if (PainterCanvas.actionCount == 0) {
                setRevertState(false);
            }
            isSaved = false;
        }
    }

    /**
     * The canvas is hidden later through ThreadManager.postUi rather than at once, after the
     * mosaic view has been shown and given the bitmap.
     */
    private void showMosaics() {
        Bitmap bitmap = canvas.getThread().renderBitmap();
        bottomToolbar.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        enterMosaics(bitmap);
        ThreadManager.postUi(new Runnable() {
            @Override
            public void run() {
                canvas.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 显示画笔窗口
     */
    private void showPaints() {
        paintsLayout.setVisibility(View.VISIBLE);
        paintsArrow.setVisibility(View.VISIBLE);
        colorBoxMask.setVisibility(View.VISIBLE);
        canvasMask.setVisibility(View.VISIBLE);
    }

    /**
     * 选择画笔
     */
    private void selectBrush(int id) {
        // Ids 1, 2 and 3 map to preset types 2, 3 and 4. The chosen button is highlighted, the
        // others are greyed, and the toolbar button takes the greyed icon of the chosen brush. Any
        // other id changes nothing.
        switch (id) {
            case 1:
                canvas.setPresetType(2);
                paint1Button.setImageResource(R.drawable.icon_brush);
                paint2Button.setImageResource(R.drawable.icon_brush2_gray);
                paint3Button.setImageResource(R.drawable.icon_brush3_gray);
                paintButton.setImageResource(R.drawable.icon_brush_gray);
                break;
            case 2:
                canvas.setPresetType(3);
                paint1Button.setImageResource(R.drawable.icon_brush_gray);
                paint2Button.setImageResource(R.drawable.icon_brush2);
                paint3Button.setImageResource(R.drawable.icon_brush3_gray);
                paintButton.setImageResource(R.drawable.icon_brush2_gray);
                break;
            case 3:
                canvas.setPresetType(4);
                paint1Button.setImageResource(R.drawable.icon_brush_gray);
                paint2Button.setImageResource(R.drawable.icon_brush2_gray);
                paint3Button.setImageResource(R.drawable.icon_brush3);
                paintButton.setImageResource(R.drawable.icon_brush3_gray);
                break;
        }
    }

    /**
     * 应用到画板中
     */
    private void applyCropResult(Bitmap bitmap) {
        // Crop done: shows the canvas again and clears the undo history, since old strokes belong
        // to the uncropped image.
        cropView.setVisibility(View.GONE);
        bottomToolbar.setVisibility(View.VISIBLE);
        canvas.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.VISIBLE);
        // 裁剪完成后 需要重置后退状态
        PainterCanvas.clearActions();
        setRevertState(false);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Resizes the canvas to the cropped size. For example, a 40×300 crop disables the crop
        // button because 40 ≤ 48.
        canvas.post(new Runnable() {
            @Override
            public void run() {
                layoutCanvas(w, h);
            }
        });
        if (w <= 48 || h <= 48) {
            cropButton.setEnabled(false);
        }
        canvas.getThread().setBitmap(bitmap, false);
        canvas.setBitmap(bitmap);
    }

    private void initColorBox() {
        // The listener mirrors the chosen colour and width onto the preview button, and
        // postInvalidate redraws it.
        colorBox.setCanvas(canvas);
        colorBox.setIColorBoxChange(new MosaicsSizeListener() {
            @Override
            public void onSizeSelected(int color) {
                chooseColorButton.setColor(color);
                chooseColorButton.postInvalidate();
            }

            @Override
            public void onSizeChanged(float width) {
                chooseColorButton.setSize(width);
                chooseColorButton.postInvalidate();
            }
        });
        // Defaults are colour item 7 and size 14.5, with a 34 dp preview button.
        canvas.setPresetColor(getResources().getColor(R.color.color_box_item_7));
        canvas.setPresetSize(14.5f);
        ViewGroup.LayoutParams params = chooseColorButton.getLayoutParams();
        params.width = params.height = DimensionUtils.dpToPx(JuziApp.getInstance(), 34.0f);
        chooseColorButton.setLayoutParams(params);
        setRevertState(false);
    }

    private void bindCallbacks() {
        // Needs the views that initViews finds, so onCreate calls it second.
        cropView.setCallback(cropListener);
        mosaicsView.setCallback(mosaicsListener);
    }

    private void initViews() {
        canvas = (PainterCanvas) findViewById(R.id.canvas);
        cropView = (CropView) findViewById(R.id.crop_view);
        colorBox = (ColorBoxView) findViewById(R.id.color_box);
        cropShareView = (CropShareView) findViewById(R.id.crop_share_view);
        colorBoxMask = findViewById(R.id.color_box_mask);
        canvasLayout = findViewById(R.id.rl_canvas);
        canvasMask = findViewById(R.id.canvas_mask);
        cropButton = findViewById(R.id.btn_crop);
        revertButton = findViewById(R.id.btn_revert);
        chooseColorButton = (BrushPoit) findViewById(R.id.btn_choose_color);
        bottomToolbar = findViewById(R.id.bottom_toolbar);
        colorBoxArrow = findViewById(R.id.color_box_arrow);
        backButton = findViewById(R.id.btn_back);
        shareButton = findViewById(R.id.btn_share);
        paintButton = (ImageView) findViewById(R.id.btn_paint);
        mosaicsView = (MosaicsView) findViewById(R.id.mosaics_view);
        paintsLayout = findViewById(R.id.rl_paints);
        paint1Button = (ImageView) findViewById(R.id.paint_1);
        paint2Button = (ImageView) findViewById(R.id.paint_2);
        paint3Button = (ImageView) findViewById(R.id.paint_3);
        paintsArrow = findViewById(R.id.paints_arrow);
        // 处理点击事件
        cropButton.setOnClickListener(this);
        revertButton.setOnClickListener(this);
        chooseColorButton.setOnClickListener(this);
        colorBoxMask.setOnClickListener(this);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        paintButton.setOnClickListener(this);
        paint1Button.setOnClickListener(this);
        paint2Button.setOnClickListener(this);
        paint3Button.setOnClickListener(this);
        findViewById(R.id.btn_mosaics).setOnClickListener(this);
        initColorBox();

        // 读取源图片
        originalBitmap = CropBitmapHolder.getBitmap();
        int w = originalBitmap.getWidth();
        int h = originalBitmap.getHeight();
        layoutCanvas(w, h);
    }

    private void onMosaicsDone() {
        mosaicsView.setVisibility(View.GONE);
        bottomToolbar.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.VISIBLE);
        canvas.setVisibility(View.VISIBLE);
    }

    private void enterMosaics(Bitmap bitmap) {
        // The mosaic view gets the canvas's current size and top margin so its overlay matches the
        // drawing area.
        mosaicsView.show();
        mosaicsView.setBitmap(bitmap);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) canvas.getLayoutParams();
        mosaicsView.setCanvasLayout(params.width, params.height, params.topMargin);
    }

    private void layoutCanvas(final int w, final int h) {
        // Posted so canvasLayout has been laid out and getWidth/getHeight give real sizes.
        canvasLayout.post(new Runnable() {
            @Override
            public void run() {
                // The width and height read below come from the last layout, not from this
                // UNSPECIFIED measure.
                int result1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int result2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                canvasLayout.measure(result1, result2); // 通知系统执行测量

                int toolbarWidth = canvasLayout.getWidth();
                int toolbarHeight = canvasLayout.getHeight();

                // 计算画板尺寸
                int canvasWidth = AppEnv.sScreenWidth * 4 / 5;
                int canvasHeight = 0;
                if (ConfigManager.getInstance().isFullScreen()) {
                    canvasHeight = AppEnv.sScreenHeight * 4 / 5;
                } else {
                    canvasHeight = (AppEnv.sScreenHeight - getTopInset()) * 4 / 5;
                }

                // 将画板放置到图片对应的位置
                if (w == 0) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) canvas.getLayoutParams();
                    if (canvasWidth > toolbarWidth) {
                        params.width = toolbarWidth;
                        params.height = toolbarWidth * canvasHeight
                                / canvasWidth;
                    } else if (canvasHeight > toolbarHeight) {
                        params.height = toolbarHeight;
                        params.width = toolbarHeight * canvasWidth
                                / canvasHeight;
                    } else {
                        params.width = canvasWidth;
                        params.height = canvasHeight;
                    }
                    // Centres the canvas vertically in canvasLayout, shifted down by the share
                    // button's height.
                    params.topMargin = (toolbarHeight - params.height) / 2 + shareButton.getHeight();

                    canvas.setLayoutParams(params);
                    canvasMask.setLayoutParams(params);
                    mosaicsView.setCanvasLayout(params.width, params.height, params.topMargin);
                    // The held bitmap is rescaled to the canvas size in every branch.
                    scaleCachedBitmap(params.width, params.height);
                } else if (w >= AppEnv.sScreenWidth) {
                    RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) canvas.getLayoutParams();
                    float scale = computeScale(w, h, canvasWidth, canvasHeight);
                    params1.width = (int) (w * scale);
                    params1.height = (int) (h * scale);
                    params1.topMargin = (toolbarHeight - params1.height) / 2 + shareButton.getHeight();
                    canvas.setLayoutParams(params1);
                    canvasMask.setLayoutParams(params1);
                    mosaicsView.setCanvasLayout(params1.width, params1.height, params1.topMargin);
                    scaleCachedBitmap(params1.width, params1.height);
                } else {
                    // Narrower images use their own pixel size with no scaling.
                    RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) canvas.getLayoutParams();
                    params2.width = w;
                    params2.height = h;
                    params2.topMargin = (toolbarHeight - params2.height) / 2 + shareButton.getHeight();
                    canvas.setLayoutParams(params2);
                    canvasMask.setLayoutParams(params2);
                    mosaicsView.setCanvasLayout(params2.width, params2.height, params2.topMargin);
                    scaleCachedBitmap(params2.width, params2.height);
                }
            }
        });
    }

    /**
     * 显示裁剪预览
     */
    private void showCropPreview(Bitmap bitmap) {
        // Swaps the canvas for the crop view and loads the bitmap into it.
        cropView.setVisibility(View.VISIBLE);
        cropView.setImageBitmap(bitmap);
        bottomToolbar.setVisibility(View.GONE);
        canvas.setVisibility(View.GONE);
    }

    /**
     * 重新创建适应画板大小的缩略图
     */
    private void scaleCachedBitmap(int width, int height) {
        try {
            Bitmap bitmap = CropBitmapHolder.getBitmap();
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
            if (bitmap != null) {
                CropBitmapHolder.setBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 计算缩放比例
     */
    private float computeScale(int w, int h, int displayWidth, int displayHeight) {
        if (w > displayWidth || h > displayHeight) {
            float scaleW = (float) displayWidth / w;
            float scaleH = (float) displayHeight / h;
            return scaleW > scaleH ? scaleH : scaleW;
        } else {
            return 1f;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_crop:
                // DoubleClickChecker guards crop, mask, back, share and mosaic against repeated
                // taps.
                if (DoubleClickChecker.isDoubleClick()) {
                    return;
                }
                applyCrop(); // 显示裁剪界面
                break;
            case R.id.btn_revert:
                revert();
                break;
            case R.id.btn_choose_color:
                toggleColorBox();
                break;
            case R.id.color_box_mask:
                if (DoubleClickChecker.isDoubleClick()) {
                    return;
                }
                hidePanels();
                break;
            case R.id.btn_back:
                if (DoubleClickChecker.isDoubleClick()) {
                    return;
                }
                // Resets isSaved before finishing, so the next editing session starts unsaved.
                if (isSaved) {
                    isSaved = false;
                    finish();
                } else {
                    showExitDialog();
                }
                break;
            case R.id.btn_share:
                if (DoubleClickChecker.isDoubleClick()) {
                    return;
                }
                shareImage();
                break;
            case R.id.btn_paint:
                showPaints();
                break;
            case R.id.paint_1:
                selectBrush(1);
                break;
            case R.id.paint_2:
                selectBrush(2);
                break;
            case R.id.paint_3:
                selectBrush(3);
                break;
            case R.id.btn_mosaics:
                if (DoubleClickChecker.isDoubleClick()) {
                    return;
                }
                showMosaics();
                break;
            default:
                break;
        }
    }

    private void shareImage() {
        // The share view is dismissed by back through cropShareView.reset.
        cropShareView.show();
    }

    /**
     * Height of the top area removed from the canvas box in layoutCanvas.
     */
    private int getTopInset() {
        // 全屏时不需要考虑顶层padding值
        if (ConfigManager.getInstance().isFullScreen()) {
            return 0;
        }
        // On API 18 and lower, reads the top of the window's visible frame; newer versions use the
        // stored status bar height.
        if (Build.VERSION.SDK_INT <= 18) {
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            return r.top;
        }
        return AppEnv.statusBarHeight;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Writes and applies the flag before super.onCreate runs.
        ConfigWrapper.putBoolean("CROPEDITACTIVITY_IS_STATUS_BAR", false);
        ConfigWrapper.apply();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cropedit);
        initViews();
        bindCallbacks();
    }

    @Override
    protected void onDestroy() {
        // Recycles the held bitmap after teardown; it cannot be drawn again afterwards.
        super.onDestroy();
        CropBitmapHolder.recycle();
    }

    @Override
    protected void onResume() {
        // Forces portrait orientation on every resume.
        super.onResume();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
