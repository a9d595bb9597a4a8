/*
 * Round preview of the mosaic brush drawn in the mosaic toolbar. Each draw decodes one of three
 * mosaic drawables, chosen by type, and clips it into a circle. The circle's diameter is the size
 * percentage of a 34dp box; the circle is centered in that box, and both bitmaps are recycled
 * afterwards. setType redraws at once, while setSize only stores the value and relies on the
 * caller to invalidate.
 */
package com.velvotro.browser.cropedit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.utils.BitmapUtils;
import com.velvotro.browser.utils.DimensionUtils;

/**
 * 马赛克配置中间的笔触
 */
public class MosaicsBrushPoint extends View {

    /**
     * Side of the preview box in pixels, converted from 34dp in initPaint.
     */
    private int brushPixelSize; //34dp
    private float size;
    private int color;
    private Paint paint;
    /**
     * -1 picks the small mosaic drawable, 0 the medium one, and any other value the large one.
     */
    private int type;

    public MosaicsBrushPoint(Context context) {
        this(context, null);
    }

    public MosaicsBrushPoint(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private Bitmap createBrushBitmap(Bitmap bitmap, int diameter) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap output = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawCircle(diameter / 2, diameter / 2, diameter / 2, paint);
        // SRC_IN keeps the pattern only where the circle was already drawn, so the result is a
        // round patch.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Small brushes shift the pattern five more pixels up and left.
        int extraOffset = (diameter < 20) ? 5 : 0;
        float offset = -11.333333f - extraOffset;
        canvas.drawBitmap(bitmap, offset, offset, paint);
        return output;
    }

    private void initPaint() {
        type = 0;
        paint = new Paint();
        paint.setAntiAlias(true);
        size = 30f;
        color = getResources().getColor(R.color.color_box_item_7);
        paint.setColor(color);
        brushPixelSize = DimensionUtils.dpToPx(JuziApp.getInstance(), 34f);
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
        Bitmap brush, innerBmp;
        if (type == -1) {
            innerBmp = BitmapFactory.decodeResource(getResources(), R.drawable.icon_mosaics_min);
        } else if (type == 0) {
            innerBmp = BitmapFactory.decodeResource(getResources(), R.drawable.icon_mosaics_mid);
        } else {
            innerBmp = BitmapFactory.decodeResource(getResources(), R.drawable.icon_mosaics_max);
        }
        // Size is read as a percentage of the box: with a 102px box and size 30 the diameter is
        // 30.6, truncated to 30.
        int diameter = (int) (brushPixelSize * size / 100);
        brush = createBrushBitmap(innerBmp, diameter);
        // Centers the circle in the box; for a 30px circle in a 102px box the offset is 36.
        int offset = (brushPixelSize - brush.getWidth()) / 2;
        canvas.drawBitmap(brush, offset, offset, paint);
        BitmapUtils.recycleBitmap(innerBmp);
        BitmapUtils.recycleBitmap(brush);
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }
}
