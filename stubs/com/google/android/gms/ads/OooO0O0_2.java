// Stand-in for the ads SDK's ad format (play-services-ads), not served here: the kind of ad that a
// mediation configuration or a query is for.
package com.google.android.gms.ads;

public final class OooO0O0_2 {
}
