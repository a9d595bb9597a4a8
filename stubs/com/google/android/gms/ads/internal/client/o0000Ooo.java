// Stand-in for the ads SDK's binder interface o0000Ooo (play-services-ads), not served here: the tree's
// ads client binder calls pass or return it; none of its calls is made in the tree.
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;

public interface o0000Ooo extends IInterface {
}
