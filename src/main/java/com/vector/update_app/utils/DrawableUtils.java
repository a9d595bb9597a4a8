/*
 * Builds rounded-rectangle backgrounds and combines them into a StateListDrawable with pressed,
 * enabled and fallback entries. createStateList derives the pressed color by darkening the normal
 * one and hands both colors to createStateListWithColors. That method makes one round rect per
 * color and passes them to createStateListDrawable.
 */
package com.vector.update_app.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableUtils {

    public static StateListDrawable createStateList(int corners, int normalColor) {
        // Each RGB channel is multiplied by 0.8 and truncated, so a channel of 200 becomes 160.
        int pressedColor = ColorUtils.darken(normalColor);
        return createStateListWithColors(corners, pressedColor, normalColor);
    }

    public static StateListDrawable createStateListWithColors(int corners, int pressedColor, int normalColor) {
        Drawable pressed = createRoundRect(corners, pressedColor);
        Drawable normal = createRoundRect(corners, normalColor);
        return createStateListDrawable(pressed, normal);
    }

    public static GradientDrawable createRoundRect(int corners, int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(corners);
        gradientDrawable.setColor(color);
        gradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        return gradientDrawable;
    }

    public static StateListDrawable createStateListDrawable(Drawable pressed, Drawable normal) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable uses the first entry whose states match. The pressed entry must come
        // before the plain enabled one, or the pressed look would never show.
        stateListDrawable.addState(new int[]{
                android.R.attr.state_enabled, android.R.attr.state_pressed
        }, pressed);
        stateListDrawable.addState(new int[]{
                android.R.attr.state_enabled
        }, normal);
        GradientDrawable disabledDrawable = createRoundRect(10, 0xFF888888);
        // An empty state set matches any state, so this grey entry catches views that are not
        // enabled. It uses a fixed radius of 10, not the caller's corners.
        stateListDrawable.addState(new int[]{
        }, disabledDrawable);
        return stateListDrawable;
    }
}
