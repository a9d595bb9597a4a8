// Stand-in for the ads SDK's binder interface al (play-services-ads), not served here: the callback
// that the click listener ll is handed; none of its calls is made in the tree.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface al extends IInterface {
}
