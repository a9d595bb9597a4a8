// Stand-in for the measurement SDK's extension registry factory (its copy of protobuf lite's
// ExtensionRegistryFactory), not served here: it makes a new, empty registry.
package com.google.android.gms.internal.measurement;

final class b {
    static oOo0o00 OooO0O0(Class type) {
        return new oOo0o00();
    }
}
