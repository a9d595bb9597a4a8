/*
 * Renders a 300x300 placeholder logo bitmap. The background is one of seven drawables, picked at
 * random and scaled to the canvas width, and the given name is drawn on top in large bold white
 * text. createLogo only delegates to drawLogo, which takes its background from
 * randomBackgroundRes. Because of that, two calls for the same name may produce different
 * backgrounds.
 */
package com.velvotro.browser.logo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.env.AppEnv;
import com.velvotro.browser.utils.StringValidator;

import java.util.Random;

public final class LogoRenderer {

	/**
	 * 用于给应用网站提供默认logo
	 */
	public static Bitmap createLogo(String name) {
		return drawLogo(name);
	}

	public static Bitmap drawLogo(String name) {
		// 显示在页面上的logo,缩放比例是总宽度的4.8/1440
		if (TextUtils.equals("I", name)) {
			// A lone "I" gets a leading space, which moves the narrow letter right, since the
			// text's starting x is fixed.
			name = " " + name;
		}
		Bitmap baseBitmap = BitmapFactory.decodeResource(JuziApp.getInstance().getResources(), randomBackgroundRes());// 所用的图片,将其作为背景
		Matrix matrix = new Matrix();
		Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		canvas.setDrawFilter(pfd);
		canvas.drawColor(Color.TRANSPARENT);// 设置背景色
		float i = ((float) AppEnv.screenWidth) / baseBitmap.getWidth();
		// screenWidth cancels out: scale = (1440 / 4.8) / baseWidth = 300 / baseWidth, so the
		// background is stretched to exactly the 300-pixel canvas width. For example, a
		// 150-pixel-wide image gets a scale of 2.0. A screenWidth of 0 makes this 0/0, and the
		// scale becomes NaN.
		float scale = (float) (i / (AppEnv.screenWidth * 4.8 / 1440.0));
		matrix.postScale(scale, scale);// 对背景图片进行缩放
		canvas.drawBitmap(baseBitmap, matrix, paint);// 把图片画入画板
		// 文字的部分
		Typeface face = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
		paint.setTypeface(face);
		paint.setColor(Color.WHITE);// 画笔为白色
		paint.setTextSize(160);
		paint.setAntiAlias(true);// 画笔清晰
		// Alphanumeric text starts 60 px left of centre on baseline 206 (150 + 56). Any other text
		// starts 80 px left of centre on baseline 210.
		if (StringValidator.isAlphanumeric(name)) {// 是字母,数字组合
			int x = bitmap.getWidth() / 2 - 60;
			int y = bitmap.getHeight() / 2 + 56;
			canvas.drawText(name, x, y, paint);
		} else {
			int x = bitmap.getWidth() / 2 - 80;
			int y = bitmap.getHeight() / 2 + 60;
			canvas.drawText(name, x, y, paint);
		}
		canvas.save();
		canvas.restore();
		return bitmap;
	}
	
    public static int randomBackgroundRes() {
    	// nextInt(7) yields 0 to 6, one index for each of the seven array entries below; adding a
    	// drawable also requires raising this bound.
    	int rnd = new Random().nextInt(7);
    	int[] imgRes=new int[] { 
    			R.drawable.default_bg_01,
    			R.drawable.default_bg_02,
    			R.drawable.default_bg_03,
    			R.drawable.default_bg_04,
    			R.drawable.default_bg_05,
    			R.drawable.default_bg_06,
    			R.drawable.default_bg_07
    			
    	};
    	return imgRes[rnd];
	}
}
