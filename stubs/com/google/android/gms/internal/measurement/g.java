// Stand-in for the measurement SDK's message extension (its copy of protobuf lite's
// GeneratedExtension), not served here; the tree's extension registry returns it as a type only.
package com.google.android.gms.internal.measurement;

public final class g {
}
