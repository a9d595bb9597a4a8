// Stand-in for the Play services RegisterListenerMethod (play-services-base), not served here.
package com.google.android.gms.common.api.internal;

public abstract class OooOo00<A extends com.google.android.gms.common.api.OooO00o_2.OooO0O0_2, L> {
}
