/*
 * Builder holding one String, which the chainable OooO00o sets and the static OooO0OO reads;
 * OooO0O0 builds an OooOO0O_2 from it.
 */
package com.google.android.gms.ads;

public final class OooO_2 {
    private String OooO00o;

    public final OooOO0O_2 OooO0O0()	{
        return new OooOO0O_2(this, null);
    }

    static String OooO0OO(OooO_2 builder) {
        return builder.OooO00o;
    }

    public final OooO_2 OooO00o(String value) {
        this.OooO00o = value;
        return this;
    }

}
