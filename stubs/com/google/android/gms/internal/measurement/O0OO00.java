// Stand-in for the measurement SDK's extension field set (its copy of protobuf lite's FieldSet), not
// served here; the tree names it as a type only.
package com.google.android.gms.internal.measurement;

final class O0OO00 {
}
