/*
 * Empty public class whose only member is the implicit default constructor.
 */
package com.google.android.gms.measurement.internal;

public final class ooOOO00O {}
