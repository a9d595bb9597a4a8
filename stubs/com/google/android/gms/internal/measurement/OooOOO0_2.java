// Stand-in for the measurement SDK's interpreter value that ends a block early (a return or break,
// play-services-measurement), not served here: the tree only tells it apart by its type.
package com.google.android.gms.internal.measurement;

public abstract class OooOOO0_2 implements o00O0O {
}
