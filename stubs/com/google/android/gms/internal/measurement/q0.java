// Stand-in for the measurement SDK's message-or-builder type (its copy of protobuf lite), not served here.
package com.google.android.gms.internal.measurement;

public interface q0 {
}
