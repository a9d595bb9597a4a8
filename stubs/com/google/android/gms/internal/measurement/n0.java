// Stand-in for the measurement SDK's message builder type (its copy of protobuf lite's
// MessageLite.Builder), not served here: the two merge-from-bytes calls that the tree's
// AbstractMessageBuilder implements.
package com.google.android.gms.internal.measurement;

public interface n0 {
    n0 OooOo(byte[] bytes) throws r;

    n0 OooOooo(byte[] bytes, oOo0o00 extensionRegistry) throws r;
}
