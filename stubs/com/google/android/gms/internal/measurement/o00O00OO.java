// Stand-in for the measurement SDK's string-provider binder interface (IStringProvider,
// play-services-measurement), not served here; the tree's StringProviderProxy implements it. None of
// its remote calls is in the tree.
package com.google.android.gms.internal.measurement;

import android.os.IInterface;

public interface o00O00OO extends IInterface {
}
