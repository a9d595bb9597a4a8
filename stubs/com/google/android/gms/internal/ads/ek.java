// Stand-in for the ads SDK's listener interface ek (play-services-ads), not served here: handed to
// kk.o000O0o.
package com.google.android.gms.internal.ads;

public interface ek {
}
