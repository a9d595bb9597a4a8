/*
 * Immutable value holding two strings, an int and a boolean, read back through package-private
 * getters.
 */
package com.google.android.gms.common.internal;

public final class oOO00O {
    private final String OooO0O0;
    private final String OooO00o;
    private final int OooO0OO;
    private final boolean OooO0Oo;

    public oOO00O(String packageName, String className, boolean flag, int version, boolean exported) {
        this.OooO0O0 = packageName;
        this.OooO00o = className;
        this.OooO0OO = version;
        this.OooO0Oo = exported;
    }

    /**
     * Getter names do not mirror field names: OooO00o() returns the int, OooO0O0() the first
     * constructor string and OooO0OO() the second.
     */
    final int OooO00o() {
        return OooO0OO;
    }

    final String OooO0O0() {
        return OooO0O0;
    }

    final String OooO0OO() {
        return OooO00o;
    }

    final boolean OooO0Oo() {
        return OooO0Oo;
    }
}
