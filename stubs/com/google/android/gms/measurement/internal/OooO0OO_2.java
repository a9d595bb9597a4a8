// Stand-in for a measurement SDK type (play-services-measurement), not served here: the tree's
// components only name it as a dependency's type; none of its members is called.
package com.google.android.gms.measurement.internal;

final class OooO0OO_2 {
}
