package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.s2;

public final class o0oOOo implements o0O0o
{
    /**
     * Single shared instance; the private constructor prevents creating others.
     */
    public static final o0oOOo OooO00o=new o0oOOo();

    private o0oOOo(){}

    @Override
    public final Object OooO00o(){
        // The shared holder is read but its value is not used.
        o0O0000O flags=o0O000.OooO0OO;
        return s2.OooO();
    }
}
