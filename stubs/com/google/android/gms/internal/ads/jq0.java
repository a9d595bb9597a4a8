// Stand-in for the ads SDK's signal request builder (play-services-ads), not served here: builds the
// input of the GENERATE_SIGNALS task.
package com.google.android.gms.internal.ads;

public interface jq0 {
    Object OooO0OO();
}
