// Stand-in for the ads SDK's app-settings value (play-services-ads), not served here: the settings
// JSON and the time it was last updated, as the tree's settings store util/oo0o0O0 keeps them.
package com.google.android.gms.internal.ads;

public class j30 {
    private final String json;
    private long lastUpdateMs;

    public j30(String json, long lastUpdateMs) {
        this.json = json;
        this.lastUpdateMs = lastUpdateMs;
    }

    public String OooO0OO() {
        return json;
    }

    public long OooO00o() {
        return lastUpdateMs;
    }

    public void OooO0oO(long timestamp) {
        this.lastUpdateMs = timestamp;
    }

    /** Whether no settings have been received yet. */
    public boolean OooOO0() {
        return json == null || json.isEmpty();
    }
}
