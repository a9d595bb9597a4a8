package com.google.android.gms.common.internal;

import android.content.Context;
import android.content.res.Resources;

import com.velvotro.browser.R;

/*
 * Looks up string resources by name in the package that holds the common resources.
 */
public class o000oOoO {
    private final Resources OooO00o;
    private final String OooO0O0;

    public o000oOoO(Context context) {
        Preconditions.checkNotNull(context);
        this.OooO00o = context.getResources();
        // The package is taken from a known resource id, so lookups search the package that owns
        // that resource, not necessarily the context's own package.
        this.OooO0O0 = this.OooO00o.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    // Returns null when no string resource with this name exists.
    public String OooO00o(String name) {
        // getIdentifier returns 0 when no match exists.
        int identifier = this.OooO00o.getIdentifier(name, "string", this.OooO0O0);
        if (identifier == 0) {
            return null;
        }
        return this.OooO00o.getString(identifier);
    }
}
