// Stand-in for the ads SDK's request authentication error (play-services-ads), not served here: thrown
// while a request's headers or body are read.
package com.google.android.gms.internal.ads;

public class u extends x0 {
}
