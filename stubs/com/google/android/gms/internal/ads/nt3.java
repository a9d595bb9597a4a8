// Stand-in for the ads SDK's factory type (play-services-ads), not served here: a provider that the
// tree's dependency-injection-style factories implement.
package com.google.android.gms.internal.ads;

public interface nt3 extends bu3 {
}
