/*
 * Renders an array of signed 8-bit samples across the full view in one of three styles chosen by
 * waveType: thin bars, sparse wide bars or a connected line. onDraw draws only while the array is
 * non-null, and setColors turns one or two colors into a fill color or a horizontal gradient.
 */
package github.hellocsl.ucmainpager.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class VisualizerView extends View {
    private byte[] waveform;
    private int[] colors;
    /**
     * Scratch buffer for case 2, four floats per segment. It is grown only when too small, so it
     * is reused across frames.
     */
    private float[] linePoints;
    private Paint paint = new Paint();
    private Rect rect = new Rect();
    private byte waveType = 0;
    private int width, height;

    public VisualizerView(Context context) {
        super(context);
        initPaint(context);
    }

    public VisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public VisualizerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context context) {
        waveform = null;
        paint.setStrokeWidth(1f);
        paint.setAntiAlias(true);
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.STROKE);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (waveform == null) {
            return;
        }
        rect.set(0, 0, getWidth(), getHeight());
        switch (waveType) {
            default:
                for (int i = 0; i < waveform.length - 1; i++) {
                    // Integer arithmetic before the float assignment: for a width of 100 and 3
                    // samples, x is 0 and 50.
                    float x = getWidth() * i / (waveform.length - 1);
                    // Adding 128 and casting back to byte wraps the sample. For example, −1
                    // becomes 127, so with a height of 128 the bar's top is 128 − 127 = 1, nearly
                    // full height.
                    canvas.drawRect(x, rect.height() - (byte) (waveform[i + 1] + 128) * rect.height() / 128,
                            x + 1, rect.height(), paint);
                }
                break;
            // Uses every 18th sample and draws 6 px wide bars instead of 1 px ones.
            case 1:
                for (int i = 0; i < waveform.length - 1; i += 18) {
                    float x = rect.width() * i / (waveform.length - 1);
                    canvas.drawRect(x, rect.height() - (byte) (waveform[i + 1] + 128) * rect.height() / 128,
                            x + 6, rect.height(), paint);
                }
                break;
            case 2:
                if (linePoints == null || linePoints.length < waveform.length * 4) {
                    linePoints = new float[waveform.length * 4];
                }
                // Segment i joins sample i to sample i+1, with X at i/(n−1) and (i+1)/(n−1) of the
                // width and Y offset from the vertical middle.
                for (int i = 0; i < waveform.length - 1; i++) {
                    linePoints[i * 4] = rect.width() * i / (waveform.length - 1);
                    linePoints[i * 4 + 1] = rect.height() / 2 + ((byte) (waveform[i] + 128)) * (rect.height() / 2) / 128;
                    linePoints[i * 4 + 2] = rect.width() * (i + 1) / (waveform.length - 1);
                    linePoints[i * 4 + 3] = rect.height() / 2 + ((byte) (waveform[i + 1] + 128)) * (rect.height() / 2) / 128;
                }
                // Each segment uses four floats, so the count is (n−1)×4. Math.max keeps the count
                // at 0 for an empty array.
                canvas.drawLines(linePoints, 0, Math.max(0, waveform.length - 1) * 4, paint);
                break;
        }


    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // Reapplies the stored colors because the gradient's end X depends on the width. Before
        // any colors are set this returns early.
        setColors(colors);
    }

    /**
     * Null or empty input is ignored and the previous colors stay. With two or more colors only
     * the first two form a mirrored gradient from x=0 to the width.
     */
    public void setColors(int[] colors) {
        if (colors == null || colors.length <= 0) {
            return;
        }
        this.colors = colors;
        if (colors.length > 1) {
            paint.setShader(new LinearGradient(0, 0, width, 0, colors[0], colors[1], Shader.TileMode.MIRROR));
        } else {
            paint.setColor(colors[0]);
        }
        invalidate();
    }

    /**
     * Values other than 1 and 2, including the initial 0, fall to the default thin-bar style.
     */
    public void setWaveType(byte waveType) {
        this.waveType = waveType;
        invalidate();
    }
}
