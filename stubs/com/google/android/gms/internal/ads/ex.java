// Stand-in for the ads SDK's binder interface ex (play-services-ads), not served here: the tree's
// ads client binder calls pass or return it; none of its calls is made in the tree.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface ex extends IInterface {
}
