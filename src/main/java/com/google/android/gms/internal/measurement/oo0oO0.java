/*
 * Message class with two string fields and a shared default instance that its static initializer
 * registers with h.OooOo0. OooOoo answers numbered requests from the base class by returning the
 * Byte 1, the result of h.OooOOo over the default instance, a new instance, a new o0OO000o or the
 * default instance.
 */
package com.google.android.gms.internal.measurement;

@SuppressWarnings("all")
public final class oo0oO0 extends h implements q0 {

    static final oo0oO0 zza;

    private int zzd;
    private String zze;
    private String zzf;

    static {
        zza = new oo0oO0();
        h.OooOo0(oo0oO0.class, zza);
    }

    private oo0oO0(){
        // Both string fields start as empty strings rather than null.
        this.zze = "";
        this.zzf = "";
    }

    @Override
    protected final Object OooOoo(int i, Object obj, Object obj2) {

        // Request codes are shifted down by one before dispatch: 1 gives the Byte 1, 3 goes to
        // h.OooOOo, 4 gives a new instance, 5 a new o0OO000o and 6 the default instance; any other
        // code, such as 2, gives null.
        i = i - 1;
        if (i != 0) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        return i != 5 ? null : zza;
                    } else {
                        return new o0OO000o(null);
                    }
                } else {
                    return new oo0oO0();
                }
            } else {
                oo0oO0 defaultInstance = zza;
                Object[] fieldInfo = new Object[]{"", "", ""};
                return h.OooOOo(defaultInstance, "", fieldInfo);
            }
        } else {
            return Byte.valueOf((byte) 1);
        }
    }
}
