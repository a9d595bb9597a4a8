// Stand-in for the ads SDK's provider type (play-services-ads), not served here: hands out the object
// it provides, as the tree's dependency-injection-style providers call it.
package com.google.android.gms.internal.ads;

public interface bu3 {
    Object OooO0O0();
}
