/*
 * Fixed-answer IVersions where OooO0O0 returns the constructor's first argument and OooO00o always
 * returns 0. Under each of the four selection policies, a positive version therefore selects -1
 * and zero selects 0.
 */
package com.google.android.gms.dynamite;

import android.content.Context;

final class o000oOoO implements DynamiteModule.VersionPolicy.IVersions {
    private final int OooO00o;

    public o000oOoO(int version, int zero) {
        this.OooO00o = version;
    }

    @Override
    public final int OooO00o(Context context, String moduleName, boolean flag) {
        return 0;
    }

    @Override
    public final int OooO0O0(Context context, String moduleName) {
        return this.OooO00o;
    }
}
