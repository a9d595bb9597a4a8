// Stand-in for the measurement SDK's interpreter command names (play-services-measurement), not served
// here: the comparison commands that the tree's evaluator oo0o0Oo runs.
package com.google.android.gms.internal.measurement;

public enum o0000O0O {
    EQUALS,
    GREATER_THAN,
    GREATER_THAN_EQUALS,
    IDENTITY_EQUALS,
    IDENTITY_NOT_EQUALS,
    LESS_THAN,
    LESS_THAN_EQUALS,
    NOT_EQUALS
}
