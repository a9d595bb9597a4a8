// Stand-in for a measurement SDK interpreter value kind that comparisons read through its string form
// (play-services-measurement), not served here; the tree only tells it apart by its type.
package com.google.android.gms.internal.measurement;

public abstract class Oooo000 implements o00O0O {
}
