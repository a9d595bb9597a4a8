// Stand-in for the ads SDK's remote-creator converter type (play-services-ads), not served here: it
// turns the binder that a dynamite module hands back into the interface the caller needs, as the
// tree's client/o000oOoO does.
package com.google.android.gms.internal.ads;

public interface k40 {
    Object OooO00o(Object binder);
}
