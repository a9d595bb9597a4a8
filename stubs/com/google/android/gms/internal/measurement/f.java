// Stand-in for the measurement SDK's extendable message (its copy of protobuf lite's
// ExtendableMessage), not served here: a message that holds its extension fields in zza.
package com.google.android.gms.internal.measurement;

abstract class f extends h implements p0 {
    O0OO00 zza;
}
