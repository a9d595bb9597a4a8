// Stand-in for the measurement SDK's parse failure (its copy of protobuf lite's
// InvalidProtocolBufferException), not served here.
package com.google.android.gms.internal.measurement;

import java.io.IOException;

public class r extends IOException {
    public r(String message) {
        super(message);
    }
}
