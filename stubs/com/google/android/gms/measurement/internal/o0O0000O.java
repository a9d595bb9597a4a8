// Stand-in for the measurement SDK's flag context (play-services-measurement), not served here:
// the flag suppliers read it before their value only to have its class set up; it holds nothing.
package com.google.android.gms.measurement.internal;

final class o0O0000O {
}
