/*
 * Looks up string resources by name and finds the package under which the app's resources are
 * registered.
 */
package com.google.android.gms.measurement.internal;

import android.content.Context;
import android.content.res.Resources;

import com.velvotro.browser.R;

public final class ResourceStrings {
    public static String getResourcePackageName2(Context context) {
        String resourcePackageName;
        try {
            // A string resource known to be bundled is used to ask which package owns the
            // resources, and the app's own package name is the fallback when that id cannot be
            // resolved.
            resourcePackageName = context.getResources().getResourcePackageName(R.string.common_google_play_services_unknown_issue);
        } catch (Resources.NotFoundException ignored) {
            resourcePackageName = context.getPackageName();
        }
        return resourcePackageName;
    }

    public static final String getStringByName(String name, Resources resources, String packageName) {
        // getIdentifier returns 0 when no string of that name exists in the package, which leaves
        // the result null.
        int identifier = resources.getIdentifier(name, "string", packageName);
        String value = null;
        if (identifier != 0) {
            try {
                value = resources.getString(identifier);
            } catch (Resources.NotFoundException ignored) {
                // a missing resource yields null
            }
        }
        return value;
    }
}
