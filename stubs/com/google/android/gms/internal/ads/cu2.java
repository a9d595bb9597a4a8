// Stand-in for the ads SDK's function interface (play-services-ads), not served here: turns one value
// into another.
package com.google.android.gms.internal.ads;

public interface cu2 {
    Object OooO0OO(Object input);
}
