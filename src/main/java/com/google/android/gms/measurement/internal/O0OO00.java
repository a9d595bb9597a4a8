/*
 * Holds five persisted long values keyed in Oooo000 storage (default 0) and an in-memory cache of
 * advertising ids per app id. OooOO0O serves cached entries until they expire, then fetches from
 * AdvertisingIdClient and caches the result for a configured duration, even on failure. OooOO0o
 * serves ids only when AD_STORAGE is allowed, and OooOOO0 hashes an id into 32 hex digits.
 */
package com.google.android.gms.measurement.internal;

import android.util.Pair;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Upload timing preferences and a per-key cache of advertising ids.
 */
public final class O0OO00 extends t {
    /**
     * App id to O0O0 entries; entries are replaced on refresh and never removed.
     */
    private final Map OooO0Oo;
    public final o0O0o0 OooO0oo;
    public final o0O0o0 OooO;
    public final o0O0o0 OooO0o0;
    public final o0O0o0 OooO0o;
    public final o0O0o0 OooO0oO;

    O0OO00(f0 host) {
        super(host);
        OooO0Oo = new HashMap();
        OooO0o0 = new o0O0o0(Objects.requireNonNull(OooO00o.Oooo000()), "last_delete_stale", 0L);
        OooO0o = new o0O0o0(Objects.requireNonNull(OooO00o.Oooo000()), "backoff", 0L);
        OooO0oO = new o0O0o0(Objects.requireNonNull(OooO00o.Oooo000()), "last_upload", 0L);
        OooO0oo = new o0O0o0(Objects.requireNonNull(OooO00o.Oooo000()), "last_upload_attempt", 0L);
        OooO = new o0O0o0(Objects.requireNonNull(OooO00o.Oooo000()), "midnight_offset", 0L);
    }

    /**
     * Obtain Google Play Services's ad ID for the current device.
     *
     * @return {Advertising ID, Limited Ad tracking} for the device.
     * @see #OooOOO0(String, boolean)
     */
    @Deprecated
    final Pair OooOO0O(String appId) {
        O0O0 adIdEntry;
        OooO0o();
        long currentElapsedRealtime = OooO00o.OooO0OO().OooO0OO();
        O0O0 cachedAdId = (O0O0) OooO0Oo.get(appId);
        // A hit needs the current time strictly before expiry; at the expiry time itself the id is
        // fetched again.
        if (cachedAdId != null && currentElapsedRealtime < cachedAdId.OooO0OO) {
            return new Pair(cachedAdId.OooO00o, cachedAdId.OooO0O0);
        }
        AdvertisingIdClient.OooO0OO(true);
        // Expiry counts from before the fetch, using the per-app duration from o0O000.OooO0OO.
        long expiryMs = currentElapsedRealtime + OooO00o.OooOoO0().OooOOOo(appId, o0O000.OooO0OO);
        try {
            AdvertisingIdClient.Info adIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(OooO00o.OooO0O0());
            // Null info returns an empty, non-limited pair and caches nothing, so the next call
            // fetches again.
            if (adIdInfo == null) {
                return new Pair("", Boolean.FALSE);
            }
            String id = adIdInfo.getId();
            if (id != null) {
                adIdEntry = new O0O0(id, adIdInfo.isLimitAdTrackingEnabled(), expiryMs);
            } else {
                adIdEntry = new O0O0("", adIdInfo.isLimitAdTrackingEnabled(), expiryMs);
            }
        } catch (Exception e) {
            OooO00o.OooO00o().OooOOOO().OooO0O0("Unable to get advertising id", e);
            // Failures are cached as an empty id, so no retry happens until expiry.
            adIdEntry = new O0O0("", false, expiryMs);
        }
        OooO0Oo.put(appId, adIdEntry);
        AdvertisingIdClient.OooO0OO(false);
        return new Pair(adIdEntry.OooO00o, adIdEntry.OooO0O0);
    }

    final Pair OooOO0o(String appId, OooOOO settings) {
        // Without AD_STORAGE consent an empty pair is returned without touching the cache or the
        // client.
        if (!settings.OooO(OooOOO0_2.AD_STORAGE)) {
            return new Pair("", Boolean.FALSE);
        }
        return OooOO0O(appId);
    }

    /**
     * @see #OooOO0O(String)
     */
    @Deprecated
    final String OooOOO0(String appId, boolean useInsecureAdId) {
        OooO0o();
        // When useInsecureAdId is false, a constant id string is hashed instead of the device's
        // id.
        String adId = useInsecureAdId ? (String) OooOO0O(appId).first : "00000000-0000-0000-0000-000000000000";
        MessageDigest md5Digest = n0.OooOOo();
        if (md5Digest == null) {
            return null;
        }
        // The positive BigInteger is printed as uppercase hex zero-padded to 32 digits.
        return String.format(Locale.US, "%032X", new Object[]{new BigInteger(1, md5Digest.digest(adId.getBytes()))});
    }

    @Override
    protected final boolean OooOO0() {
        return false;
    }
}
