/*
 * Abstract pairing of an Android Context with an oO0o0000 provider, both supplied by subclasses.
 */
package com.google.android.gms.internal.measurement;

import android.content.Context;

abstract class FlagContext {
    abstract Context getContext();

    abstract oO0o0000 getContextProvider();
}
