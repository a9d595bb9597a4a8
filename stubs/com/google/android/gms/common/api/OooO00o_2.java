// Stand-in for the Play services Api (play-services-base), not served here: names an API and the
// builder and key of its client.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.OooO_2;

public final class OooO00o_2<O extends OooO00o_2.OooO0o_2> {
    private final OooO00o_3<?, O> builder;
    private final OooOO0O_2<?> clientKey;
    private final String name;

    public <C extends OooOO0_2> OooO00o_2(String name, OooO00o_3<C, O> builder, OooOO0O_2<C> clientKey) {
        this.name = name;
        this.builder = builder;
        this.clientKey = clientKey;
    }

    public final OooO00o_3<?, O> OooO00o() {
        return builder;
    }

    public final OooOO0O_2<?> OooO0O0() {
        return clientKey;
    }

    public final String OooO0Oo() {
        return name;
    }

    /** Options given to an API. */
    public interface OooO0o_2 {
        OooO0OO_2 OooO0O0 = new OooO0OO_2();

        /** The options of an API that takes none. */
        final class OooO0OO_2 implements OooO0o_2 {
            private OooO0OO_2() {
            }
        }
    }

    /** Any client of an API. */
    public interface OooO0O0_2 {
    }

    /** A client that connects to its service. */
    public interface OooOO0_2 extends OooO0O0_2 {
        void OooO0oO(com.google.android.gms.common.internal.OooO0o_2.OooO0OO_2 callbacks);

        void OooO0Oo(String reason);

        boolean OooO();

        boolean OooO0o0();

        boolean OooOOOO();

        Feature[] OooOOO0();

        String OooO0o();

        String OooOOO();

        void OooO0oo(com.google.android.gms.common.internal.OooO0o_2.OooO_2 callbacks);

        int OooOO0o();

        IBinder OooOO0O();
    }

    /** The key under which a client is kept. */
    public static final class OooOO0O_2<C extends OooOO0_2> {
    }

    /** Builds the API's client. */
    public abstract static class OooO00o_3<T extends OooOO0_2, O> {
        public T OooO00o(Context context, Looper looper, OooO_2 clientSettings, O options,
                com.google.android.gms.common.api.OooOO0_2.OooO00o_2 connectionCallbacks, com.google.android.gms.common.api.OooOO0_2.OooO0O0_2 connectionFailedListener) {
            return OooO0O0(context, looper, clientSettings, options, connectionCallbacks, connectionFailedListener);
        }

        public T OooO0O0(Context context, Looper looper, OooO_2 clientSettings, O options,
                com.google.android.gms.common.api.internal.OooO0o_2 connectionCallbacks,
                com.google.android.gms.common.api.internal.OooOOOO connectionFailedListener) {
            throw new UnsupportedOperationException("buildClient must be implemented");
        }
    }
}
