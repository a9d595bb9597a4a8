// Stand-in for the ads SDK's provider interface (play-services-ads), not served here: gives the value
// it stands for each time it is asked.
package com.google.android.gms.internal.ads;

public interface bu3 {
    Object OooO0O0();
}
