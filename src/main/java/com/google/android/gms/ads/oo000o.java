package com.google.android.gms.ads;

import com.google.android.gms.ads.internal.client.zzfl;

public final class oo000o {

    private final boolean OooO00o;
    private final boolean OooO0O0;
    private final boolean OooO0OO;

    /**
     * Field OooO00o is returned by OooO0OO() and OooO0OO by OooO00o(), so getter and field names
     * do not match.
     */
    public oo000o(zzfl adOptionsParcel) {
        this.OooO00o = adOptionsParcel.OooOOOO;
        this.OooO0O0 = adOptionsParcel.OooOOOo;
        this.OooO0OO = adOptionsParcel.OooOOo0;
    }

    public final boolean OooO00o() {
        return this.OooO0OO;
    }

    public final boolean OooO0O0() {
        return this.OooO0O0;
    }

    public final boolean OooO0OO() {
        return this.OooO00o;
    }

    oo000o(oo000o.OooO00o_2 builder, o00000O tag) {
        OooO00o = oo000o.OooO00o_2.OooO0o0(builder);
        OooO0O0 = oo000o.OooO00o_2.OooO0Oo(builder);
        OooO0OO = OooO00o_2.OooO0OO(builder);
    }

    public static final class OooO00o_2 {
        /**
         * The first flag defaults to true and the other two to false.
         */
        private boolean OooO00o = true;
        private boolean OooO0O0 = false;
        private boolean OooO0OO = false;

        /**
         * Every call builds a new object, so one builder can produce several.
         */
        public oo000o OooO00o() {
            return new oo000o(this, null);
        }

        /**
         * Sets the first flag, which OooO0OO() on the built object returns; it returns this so
         * calls can be chained.
         */
        public oo000o.OooO00o_2 OooO0O0(boolean startMuted) {
            this.OooO00o = startMuted;
            return this;
        }

        static boolean OooO0o0(oo000o.OooO00o_2 builder) {
            return builder.OooO00o;
        }

        static boolean OooO0Oo(oo000o.OooO00o_2 builder) {
            return builder.OooO0O0;
        }

        static boolean OooO0OO(oo000o.OooO00o_2 builder) {
            return builder.OooO0OO;
        }
    }
}
