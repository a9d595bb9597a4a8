// Stand-in for the ads SDK's native-ad-view delegate creator (play-services-ads), not served here: one of the
// remote creators that the tree's factory client/oo000o is built with; no creator module is loaded here.
package com.google.android.gms.internal.ads;

public class fm {
}
