// Stand-in for the measurement SDK's named rules runtime builtin (play-services-measurement), not
// served here: a name and the callable that gives its value.
package com.google.android.gms.internal.measurement;

import java.util.concurrent.Callable;

public final class e2 {
    private final String name;
    private final Callable value;

    public e2(String name, Callable value) {
        this.name = name;
        this.value = value;
    }
}
