/*
 * Empty marker type. In the shown code it appears only as the parameter type of LatchListener's
 * constructor.
 */
package com.google.android.gms.tasks;

public final class ConstructorTag {}
