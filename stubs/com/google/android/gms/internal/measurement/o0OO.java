// Stand-in for a measurement SDK message type (play-services-measurement), not served here; the tree's
// oO000O0 keeps a list of them. Its fields are not in the tree: none is called.
package com.google.android.gms.internal.measurement;

public final class o0OO {
}
