// Stand-in for the measurement SDK's initialization parameters (play-services-measurement), not
// served here: the tree names the type only as a parameter; none of its members is read.
package com.google.android.gms.measurement.internal;

final class oO00Oo0 {
}
