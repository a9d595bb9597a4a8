/*
 * Maps a message and field number, combined into an oOOo0O00 key, to a g entry. OooO00o lazily
 * creates one shared instance through b.OooO0O0 with double-checked locking on a volatile field,
 * while the static OooO0O0 is a fixed instance backed by an immutable empty map.
 */
package com.google.android.gms.internal.measurement;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("all")
public final class oOo0o00 {

    private final Map OooO0OO;
    private static volatile oOo0o00 OooO00o;

    static final oOo0o00 OooO0O0 = new oOo0o00(true);

    oOo0o00(){
        OooO0OO = new HashMap();
    }

    public static oOo0o00 OooO00o(){
        oOo0o00 local = oOo0o00.OooO00o;
        if(local != null)return local;
        synchronized (oOo0o00.class){
            local = oOo0o00.OooO00o;
            if(local != null)return local;
            local = b.OooO0O0(oOo0o00.class);
            oOo0o00.OooO00o = local;
        }

        return local;
    }

    public final g OooO0O0(p0 message, int fieldNumber) {
        // Returns null when no entry exists for the pair, which is always the case for the empty
        // instance.
        return (g) this.OooO0OO.get(new oOOo0O00(message, fieldNumber));
    }

    oOo0o00(boolean empty){
        OooO0OO = Collections.emptyMap();
    }
}
