/*
 * Declares an empty final class with no members of its own.
 */
package com.google.android.gms.common.api.internal;

public final class LifecycleStub {
}
