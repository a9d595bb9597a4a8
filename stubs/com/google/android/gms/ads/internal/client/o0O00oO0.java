// Stand-in for the ads SDK's out-of-context-tester creator (play-services-ads), not served here: one of the
// remote creators that the tree's factory client/oo000o is built with; no creator module is loaded here.
package com.google.android.gms.ads.internal.client;

public class o0O00oO0 {
}
