package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.s2;

public final class o0oOO implements o0O0o
{
    public static final o0oOO OooO00o=new o0oOO();

    private o0oOO(){}

    @Override
    public final Object OooO00o(){
        // The shared holder is read but its value is not used.
        o0O0000O flags=o0O000.OooO0OO;
        // Cast to int, so the returned object is always a boxed Integer.
        return (int)s2.OooOOoo();
    }
}
