// Stand-in for the ads SDK's remote callback interface (play-services-ads), not served here: the
// callback a remote call is handed.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface al extends IInterface {
}
