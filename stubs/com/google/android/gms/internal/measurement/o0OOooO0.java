// Stand-in for a measurement SDK message type (play-services-measurement), not served here; the tree's
// InfoMessage has a field of it that nothing reads.
package com.google.android.gms.internal.measurement;

public final class o0OOooO0 {
}
