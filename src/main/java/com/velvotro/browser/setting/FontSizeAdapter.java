/*
 * Supplies a RangeBar with its stops: one thumb drawable per stop, plus a label and a color looked
 * up by index.
 */
package com.velvotro.browser.setting;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.velvotro.browser.view.RangeBar;

public class FontSizeAdapter implements RangeBar.RangeBarAdapter {

    protected int[] colors;
    protected StateListDrawable drawables[];
    protected String[] labels;

    /**
     * The number of stops comes from the drawable ids given here; setLabels and setColors must
     * supply at least as many entries before getText or getColor is called for those indexes.
     */
    public FontSizeAdapter(Resources resources, int[] drawables) {
        final int length = drawables.length;
        this.drawables = new StateListDrawable[length];
        for (int i = 0; i < length; i++) {
            Drawable drawable = resources.getDrawable(drawables[i]);
            if (drawable instanceof StateListDrawable) {
                this.drawables[i] = (StateListDrawable) drawable;
            } else {
                // A plain drawable is wrapped in a StateListDrawable under the empty state set,
                // which matches every state, so getItem always returns the same type.
                StateListDrawable stateListDrawable = new StateListDrawable();
                stateListDrawable.addState(new int[0], drawable);
                this.drawables[i] = stateListDrawable;
            }
        }
    }

    @Override
    public String getText(int index) {
        return labels[index];
    }

    @Override
    public int getColor(int index) {
        return colors[index];
    }

    public void setLabels(String[] labels) {
        this.labels = labels;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return drawables.length;
    }

    @Override
    public StateListDrawable getItem(int index) {
        return drawables[index];
    }
}
