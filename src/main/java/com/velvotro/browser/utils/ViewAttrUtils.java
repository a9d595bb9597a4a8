/*
 * Forwards to helpers inherited from UiUtils under other names, so callers can use either name and
 * get the same behaviour.
 */
package com.velvotro.browser.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class ViewAttrUtils extends UiUtils {

    /**
     * Returns whatever the inherited getStringAttribute gives for the named attribute.
     */
    public static String getAttributeValue(Context context, AttributeSet attrs, String name) {
        return getStringAttribute(context, attrs, name);
    }

    /**
     * Enables or disables the group's children through the inherited setChildrenEnabled.
     */
    public static void setViewEnabled(ViewGroup group, boolean enabled) {
        setChildrenEnabled(group, enabled);
    }
}
