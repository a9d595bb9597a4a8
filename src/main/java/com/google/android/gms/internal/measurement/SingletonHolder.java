/*
 * Stateless class whose private constructor leaves INSTANCE, created at class load, as its only
 * instance.
 */
package com.google.android.gms.internal.measurement;

public final class SingletonHolder {
    public static final SingletonHolder INSTANCE = new SingletonHolder();

    private SingletonHolder() {
    }
}
