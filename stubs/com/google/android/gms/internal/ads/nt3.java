// Stand-in for the ads SDK's provider factory interface (play-services-ads), not served here: a
// provider that builds its value from other providers.
package com.google.android.gms.internal.ads;

public interface nt3 extends bu3 {
}
