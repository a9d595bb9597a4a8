// Stand-in for a type of the measurement SDK (its copy of protobuf lite) that two of the tree's empty
// classes implement; none of its members is called.
package com.google.android.gms.internal.measurement;

public interface j {
}
