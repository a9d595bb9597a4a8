// Stand-in for the Play services GmsClientSupervisor connection key (play-services-basement), not
// served here: which service to bind, by action and package or by component.
package com.google.android.gms.common.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.Objects;

public final class o00O0000 {
    private final String action;
    private final String packageName;
    private final ComponentName componentName;
    private final int bindFlags;

    public o00O0000(String action, String packageName, int bindFlags) {
        this.action = Preconditions.checkNotEmpty(action);
        this.packageName = Preconditions.checkNotEmpty(packageName);
        this.componentName = null;
        this.bindFlags = bindFlags;
    }

    public o00O0000(ComponentName componentName, int bindFlags) {
        this.action = null;
        this.packageName = null;
        this.componentName = Preconditions.checkNotNull(componentName);
        this.bindFlags = bindFlags;
    }

    public final int OooO00o() {
        return bindFlags;
    }

    public final ComponentName OooO0O0() {
        return componentName;
    }

    /**
     * The context argument is ignored in this stub. The library's version can use it to look the
     * service up dynamically before it falls back to an intent built from the action and package.
     */
    public final Intent OooO0OO(Context context) {
        if (action == null) {
            return new Intent().setComponent(componentName);
        }
        return new Intent(action).setPackage(packageName);
    }

    public final String OooO0Oo() {
        return packageName;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof o00O0000)) {
            return false;
        }
        o00O0000 other = (o00O0000) o;
        return Objects.equals(action, other.action) && Objects.equals(packageName, other.packageName)
                && Objects.equals(componentName, other.componentName) && bindFlags == other.bindFlags;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(action, packageName, componentName, bindFlags);
    }

    @Override
    public final String toString() {
        return action == null ? String.valueOf(componentName.flattenToString()) : action;
    }
}
