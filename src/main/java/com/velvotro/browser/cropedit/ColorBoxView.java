/*
 * A palette panel with ten colour swatches, a brush-size seek bar and a `BrushPoit` preview. It
 * pushes the chosen colour and size to a `PainterCanvas` and, if set, to a `MosaicsSizeListener`.
 * `setCanvas` must be called before the user touches a swatch or the seek bar, because the
 * handlers use `painterCanvas` without a null check. `selectedIndex` records the highlighted
 * swatch so the previous one can be cleared. Swatch 7 starts selected, which matches the preview's
 * default colour.
 */
package com.velvotro.browser.cropedit;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.analytics.UrlUtils;
import com.velvotro.browser.utils.DimensionUtils;

import org.cyberio.apps.painter.PainterCanvas;

public class ColorBoxView extends RelativeLayout implements View.OnClickListener {

	private PainterCanvas painterCanvas;

	private View colorBox1;
	private View colorBox2;
	private View colorBox3;
	private View colorBox4;
	private View colorBox5;
	private View colorBox6;
	private View colorBox7;
	private View colorBox8;
	private View colorBox9;
	private View colorBox10;
	private SeekBar sizeSeekBar;
	/**
	 * Pixels per dp. It is read after the children are set up, but the seek bar handlers only use
	 * it when they fire later.
	 */
	private float density;

	/**
	 * Ranges over 1–10, matching the `colorBoxN` fields.
	 */
	private int selectedIndex;
	private BrushPoit brushPreview;
	private MosaicsSizeListener colorChangeListener;

	public ColorBoxView(Context context) {
		this(context, null);
	}

	public ColorBoxView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		inflate(getContext(), R.layout.view_color_box, this);
		setupChildViews();
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		this.density = metrics.density;
	}

	private void setupChildViews() {
		brushPreview=(BrushPoit)findViewById(R.id.view_poit);
		// Type 1 makes the preview draw its large dot icon.
		brushPreview.setType(1);
		bindColorBoxes();
		setupBrushSeekBar();
		// Must run after `bindColorBoxes`, otherwise `colorBox7` is still null.
		selectDefault();
	}

	private void selectDefault() {
		selectedIndex = 7;
		colorBox7.setSelected(true);
	}

	private void setupBrushSeekBar() {
		sizeSeekBar = (SeekBar) findViewById(R.id.brush_size);
		sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar arg0) {
				// Progress 0–3 always ends at the minimum size of 6 pixels.
				float size = 6;
				if(arg0.getProgress()>3){
					 // For example, progress 30 at density 2 gives 30 × 0.9 / 3 × 2 = 18 px.
					 // Progress 4 at density 1 gives 1.2, which the floor below raises to 6.
					 size = arg0.getProgress() * 0.9f / 3 * density;
					 if(size < 6) {
						 size = 6;
					 }
					 painterCanvas.setPresetSize(size);
					 brushPreview.setSize(size);
					 brushPreview.postInvalidate();
					 if(colorChangeListener != null) {
						 // The listener gets a different scale, factor 0.72, with no floor.
						 // Progress 30 at density 2 gives 14.4.
						 colorChangeListener.onSizeChanged( arg0.getProgress()*0.72f / 3 * density);
					 }
				}else{
					// Snaps the thumb back to 3 so it cannot rest below the minimum.
					arg0.setProgress(3);
					brushPreview.setSize(6);
					brushPreview.postInvalidate();
					painterCanvas.setPresetSize(6);
					 if(colorChangeListener != null) {
						 colorChangeListener.onSizeChanged(6);
					 }
				}

			}

			@Override
			public void onStartTrackingTouch(SeekBar arg0) {
			}
			
			@Override
			public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
				float size = 6;
				// The else branch runs for any progress of 0–3, whether or not the user caused it.
				// Sizes above 3 are applied only when `arg2` reports a user drag.
				if(arg1>3){
					if (arg2) {
						size = arg0.getProgress() * 0.9f / 3 * density;
						 if(size < 6) {
							 size = 6;
						 }
						 painterCanvas.setPresetSize(size);
						 brushPreview.setSize(size);
						 brushPreview.postInvalidate();
						 if(colorChangeListener != null) {
							 colorChangeListener.onSizeChanged( arg0.getProgress()*0.72f / 3 * density);
						 }
					}
				}else{
					arg0.setProgress(3);
					brushPreview.setSize(6);
					brushPreview.postInvalidate();
					painterCanvas.setPresetSize(6);
					 if(colorChangeListener != null) {
						 colorChangeListener.onSizeChanged(6);
					 }
				}
			}
		});

		// The cast needs the preview's parent to be a `RelativeLayout`. The 34 dp square matches
		// the area `BrushPoit` draws its icon into.
		RelativeLayout.LayoutParams params=(LayoutParams) brushPreview.getLayoutParams();
		params.width= DimensionUtils.dpToPx(JuziApp.getInstance(),34);
		params.height=params.width;
		brushPreview.setLayoutParams(params);
		brushPreview.postInvalidate();



	}

	private void bindColorBoxes() {
		colorBox1 = findViewById(R.id.color_box1);
		colorBox2 = findViewById(R.id.color_box2);
		colorBox3 = findViewById(R.id.color_box3);
		colorBox4 = findViewById(R.id.color_box4);
		colorBox5 = findViewById(R.id.color_box5);
		colorBox6 = findViewById(R.id.color_box6);
		colorBox7 = findViewById(R.id.color_box7);
		colorBox8 = findViewById(R.id.color_box8);
		colorBox9 = findViewById(R.id.color_box9);
		colorBox10 = findViewById(R.id.color_box10);

		colorBox1.setOnClickListener(this);
		colorBox2.setOnClickListener(this);
		colorBox3.setOnClickListener(this);
		colorBox4.setOnClickListener(this);
		colorBox5.setOnClickListener(this);
		colorBox6.setOnClickListener(this);
		colorBox7.setOnClickListener(this);
		colorBox8.setOnClickListener(this);
		colorBox9.setOnClickListener(this);
		colorBox10.setOnClickListener(this);

		// Taps on the panel background are caught here. They return at the `root_color_box` case,
		// so they change nothing and are not logged.
		findViewById(R.id.root_color_box).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// 0 means no swatch case matched, and the block below then skips the update. A swatch
		// whose colour value is 0 would be skipped as well.
		int color = 0;
		switch (v.getId()) {
		case R.id.color_box1:
			color = getResources().getColor(R.color.color_box_item_1);
			// Runs before `selectedIndex` changes, because `deselectCurrent` reads the old index.
			deselectCurrent();
			selectedIndex = 1;
			colorBox1.setSelected(true);
			break;
		case R.id.color_box2:
			color = getResources().getColor(R.color.color_box_item_2);;
			deselectCurrent();
			selectedIndex = 2;
			colorBox2.setSelected(true);
			break;
		case R.id.color_box3:
			color = getResources().getColor(R.color.color_box_item_3);;
			deselectCurrent();
			selectedIndex = 3;
			colorBox3.setSelected(true);
			break;
		case R.id.color_box4:
			color = getResources().getColor(R.color.color_box_item_4);;
			deselectCurrent();
			selectedIndex = 4;
			colorBox4.setSelected(true);
			break;
		case R.id.color_box5:
			color = getResources().getColor(R.color.color_box_item_5);;
			deselectCurrent();
			selectedIndex = 5;
			colorBox5.setSelected(true);
			break;
		case R.id.color_box6:
			color = getResources().getColor(R.color.color_box_item_6);;
			deselectCurrent();
			selectedIndex = 6;
			colorBox6.setSelected(true);
			break;
		case R.id.color_box7:
			color = getResources().getColor(R.color.color_box_item_7);;
			deselectCurrent();
			selectedIndex = 7;
			colorBox7.setSelected(true);
			break;
		case R.id.color_box8:
			color = getResources().getColor(R.color.color_box_item_8);;
			deselectCurrent();
			selectedIndex = 8;
			colorBox8.setSelected(true);
			break;
		case R.id.color_box9:
			color = getResources().getColor(R.color.color_box_item_9);;
			deselectCurrent();
			selectedIndex = 9;
			colorBox9.setSelected(true);
			break;
		case R.id.color_box10:
			color = getResources().getColor(R.color.color_box_item_10);;
			deselectCurrent();
			selectedIndex = 10;
			colorBox10.setSelected(true);
			break;
		case R.id.root_color_box:
			return;
		}
		if (0 != color) {
			painterCanvas.setPresetColor(color);
			brushPreview.setColor(color);
			brushPreview.postInvalidate();
			if(colorChangeListener != null) {
				// The chosen colour is passed through `onSizeSelected`.
				colorChangeListener.onSizeSelected(color);
			}
		}
		// Every click that is not on the root background is logged, even when no colour was
		// applied.
		UrlUtils.logPair("截屏涂鸦","颜色");
	}

	/**
	 * Clears only the swatch at the current index; any index outside 1–10 clears nothing.
	 */
	private void deselectCurrent() {
		switch (selectedIndex) {
		case 1:
			colorBox1.setSelected(false);
			break;
		case 2:
			colorBox2.setSelected(false);
			break;
		case 3:
			colorBox3.setSelected(false);
			break;
		case 4:
			colorBox4.setSelected(false);
			break;
		case 5:
			colorBox5.setSelected(false);
			break;
		case 6:
			colorBox6.setSelected(false);
			break;
		case 7:
			colorBox7.setSelected(false);
			break;
		case 8:
			colorBox8.setSelected(false);
			break;
		case 9:
			colorBox9.setSelected(false);
			break;
		case 10:
			colorBox10.setSelected(false);
			break;
		}
	}

	/**
	 * Must be set before the user interacts with the panel; both the seek bar and the swatch
	 * handlers call into it.
	 */
	public void setCanvas(PainterCanvas canvas) {
		this.painterCanvas = canvas;
	}

	/**
	 * Optional; every call site checks for null before notifying.
	 */
	public void setIColorBoxChange(MosaicsSizeListener listener) {
		this.colorChangeListener = listener;
	}
}
