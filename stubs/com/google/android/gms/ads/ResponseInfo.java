// Stand-in for the ads SDK's response info (play-services-ads), not served here: what an ad tells of
// the response that served it; the callers read nothing from it.
package com.google.android.gms.ads;

public final class ResponseInfo {
}
