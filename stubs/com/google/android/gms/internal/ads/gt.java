// Stand-in for the ads SDK's IAdapterCreator interface (play-services-ads), not served here: the
// mediation adapter creator that the tree's ads client code passes between binder calls.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface gt extends IInterface {
}
