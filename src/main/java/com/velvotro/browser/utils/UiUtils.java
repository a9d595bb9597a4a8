/*
 * View helpers: dp-to-pixel conversion, reading raw XML attribute values from an AttributeSet by
 * name, resolving "@<number>" values to strings or drawables, and enabling or disabling a view
 * subtree. parseIntOrDefault backs the resource-id parsing and returns the default for empty or
 * non-numeric text.
 */
package com.velvotro.browser.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class UiUtils {
    public static int dipToPx(Context ctx, float dipValue) {
        float scale = ctx.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at
        // density 2.625 gives 26.25 + 0.5 = 26.75, so 26 px.
        return (int) (dipValue * scale + 0.5f);
    }

    public static String getTextAttribute(Context context, AttributeSet attrs) {
        return getStringAttribute(context, attrs, "text");
    }

    public static Drawable getDrawableAttribute(Context context, AttributeSet attrs, String name) {
        String drawableName = findAttributeValue(context, attrs, name);
        if (!TextUtils.isEmpty(drawableName) && drawableName.startsWith("@")) {
            int drawableId = parseIntOrDefault(drawableName.substring(1), -1);
            if (drawableId != -1) {
                try {
                    return context.getResources().getDrawable(drawableId);
                } catch (Exception e) {
                    Logger.logWarning("UIUtils", e.getMessage());
                }
            }
        }
        return null;
    }

    public static String getStringAttribute(Context context, AttributeSet attrs, String name) {
        String text = findAttributeValue(context, attrs, name);
        // Works like getDrawableAttribute, except that unresolvable text such as "@string/title"
        // or plain "Hello" is returned unchanged.
        if (!TextUtils.isEmpty(text) && text.startsWith("@")) {
            int id = parseIntOrDefault(text.substring(1), -1);
            if (id != -1) {
                try {
                    text = context.getString(id);
                } catch (Exception e) {
                    Logger.logWarning("UIUtils", e.getMessage());
                }
            }
        }
        return text;
    }

    /**
     * A ViewGroup is set first, then each child subtree in turn.
     */
    private static void setViewEnabledRecursive(View view, boolean enabled) {
        if (view == null) {
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            vp.setEnabled(enabled);
            for (int i = 0; i < vp.getChildCount(); i++) {
                View cview = vp.getChildAt(i);
                setViewEnabledRecursive(cview, enabled);
            }
        } else {
            view.setEnabled(enabled);
        }
    }

    /**
     * Matches the name exactly, ignoring namespace, and returns the raw value of the first match.
     * Null attrs or no match give null.
     */
    public static String findAttributeValue(Context context, AttributeSet attrs, String name) {
        int count;
        if (attrs != null && (count = attrs.getAttributeCount()) > 0) {
            for (int i = 0; i < count; i++) {
                String attrName = attrs.getAttributeName(i);
                if (!TextUtils.isEmpty(attrName) && attrName.equals(name)) {
                    return attrs.getAttributeValue(i);
                }
            }
        }
        return null;
    }

    /**
     * Changes only the children of trVu and their subtrees, never trVu itself.
     */
    public static void setChildrenEnabled(ViewGroup trVu, boolean enabled) {
        for (int trCt = 0; trCt < trVu.getChildCount(); trCt++) {
            View child = trVu.getChildAt(trCt);
            setViewEnabledRecursive(child, enabled);
        }
    }

    /**
     * Surrounding whitespace is trimmed, so " 42 " gives 42. Null, empty or non-numeric text such
     * as "4x" returns defaultValue.
     */
    public static int parseIntOrDefault(String numberText, int defaultValue) {
        int number = defaultValue;
        try {
            if (!TextUtils.isEmpty(numberText)) {
                number = Integer.parseInt(numberText.trim());
            }
        } catch (Exception e) {
            Logger.logWarning("UIUtils", "str2Int error");
        }
        return number;
    }
}
