// Stand-in for the Play services TaskApiCall (play-services-base), not served here: one API call run
// against a connected client, completing a Task.
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class Oooo0<A extends com.google.android.gms.common.api.OooO00o_2.OooO0O0_2, ResultT> {
    private final Feature[] features;
    private final boolean autoResolveMissingFeatures;
    private final int methodKey;

    protected Oooo0(Feature[] features, boolean autoResolveMissingFeatures, int methodKey) {
        this.features = features;
        this.autoResolveMissingFeatures = features != null && autoResolveMissingFeatures;
        this.methodKey = methodKey;
    }

    public static <A extends com.google.android.gms.common.api.OooO00o_2.OooO0O0_2, ResultT> OooO00o_2<A, ResultT> OooO00o() {
        return new OooO00o_2<>();
    }

    protected abstract void OooO0O0(A client, TaskCompletionSource<ResultT> taskSource) throws RemoteException;

    public final Feature[] getFeatures() {
        return features;
    }

    public boolean shouldAutoResolveMissingFeatures() {
        return autoResolveMissingFeatures;
    }

    public final int getMethodKey() {
        return methodKey;
    }

    /** Builds a TaskApiCall from a RemoteCall. */
    public static class OooO00o_2<A extends com.google.android.gms.common.api.OooO00o_2.OooO0O0_2, ResultT> {
        private OooOo<A, TaskCompletionSource<ResultT>> remoteCall;
        private boolean autoResolveMissingFeatures = true;
        private Feature[] features;
        private int methodKey = 0;

        private OooO00o_2() {
        }

        static OooOo OooO0o(OooO00o_2 builder) {
            return builder.remoteCall;
        }

        public OooO00o_2<A, ResultT> OooO0O0(OooOo<A, TaskCompletionSource<ResultT>> remoteCall) {
            this.remoteCall = remoteCall;
            return this;
        }

        public OooO00o_2<A, ResultT> OooO0OO(boolean autoResolveMissingFeatures) {
            this.autoResolveMissingFeatures = autoResolveMissingFeatures;
            return this;
        }

        public OooO00o_2<A, ResultT> OooO0Oo(Feature... features) {
            this.features = features;
            return this;
        }

        public OooO00o_2<A, ResultT> OooO0o0(int methodKey) {
            this.methodKey = methodKey;
            return this;
        }

        public Oooo0<A, ResultT> OooO00o() {
            // A missing remote call throws NullPointerException through checkNotNull; the
            // library's builder uses an argument check, which throws IllegalArgumentException.
            com.google.android.gms.common.internal.Preconditions.checkNotNull(remoteCall, "execute parameter required");
            return new o000O000(this, features, autoResolveMissingFeatures, methodKey);
        }
    }
}
