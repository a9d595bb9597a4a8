/*
 * Shows a preview of the current brush. Each draw decodes a small or large dot icon, chosen by
 * `type`, and draws it into a 34 dp square at the top-left. It then draws a filled circle in the
 * brush colour, with diameter `size`, centred in the view. The setters only store values, so
 * callers must invalidate the view for the change to show.
 */
package com.velvotro.browser.cropedit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.utils.DimensionUtils;

public class BrushPoit extends View {

	private Paint paint;
	private int color;
	private float size;
	// 0-使用小笔刷 ,1-使用大笔刷
	private int    type;

	public BrushPoit(Context context) {
		this(context, null);
	}

	public BrushPoit(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// 小笔刷为0 大笔刷为1
		type=0;
		paint = new Paint();
		paint.setAntiAlias(true);
		// Default diameter in pixels; it is drawn as a radius of 7.5.
		size = 15;
		color = getResources().getColor(R.color.color_box_item_7);
		paint.setColor(color);
	}

	public int getColor() {
		return color;
	}

	public float getSize() {
		return size;
	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Bitmap bitmap;
		// Any value other than 0 selects the large icon.
		if (type==0){
			bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.icon_point_small);
		}else{
			bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.icon_point_big);
		}
		int width=DimensionUtils.dpToPx(JuziApp.getInstance(),34);
		int height=width;
		// The target square is fixed at 34 dp, not the view's size. ColorBoxView sizes this view
		// to 34 dp too, so the centred circle lands on the icon's centre.
		canvas.drawBitmap(bitmap,null,new Rect(0,0,width,height),paint);
		// The icon is decoded fresh on every draw, so it is recycled right after use.
		if (bitmap!=null&&!bitmap.isRecycled()){
			bitmap.recycle();
		}
		canvas.drawCircle(getWidth()/2,getHeight()/2,size/2, paint);
	}

	public void setColor(int color) {
		this.color = color;
		paint.setColor(color);
	}

	/**
	 * Does not invalidate; the caller must call `postInvalidate` for the new size to appear.
	 */
	public void setSize(float size) {
		this.size = size;
	}

	public void setType(int type){
		this.type=type;
	}



}
