// Stand-in for the measurement SDK's message type (its copy of protobuf lite's MessageLite), not served
// here; the tree names it as a type only.
package com.google.android.gms.internal.measurement;

public interface p0 {
}
