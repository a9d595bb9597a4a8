// Stand-in for the measurement SDK's message field list (its copy of protobuf lite's ProtobufList),
// not served here. OooO0Oo: whether the list may be changed in place (else a message copies it first).
package com.google.android.gms.internal.measurement;

import java.util.List;

public interface n extends List {
    boolean OooO0Oo();
}
