/*
 * Caches ad-related settings in memory and mirrors them to the "admob" SharedPreferences file.
 * o00oO0O starts a background load through the u40 executor and keeps its Future. Nearly every
 * getter and setter first calls waitForPreferences, which waits up to one second on that Future,
 * then reads or writes fields under the shared lock. Most setters skip unchanged values, update
 * the field, write it through the editor when one exists, and then schedule OooO, which hands out
 * a single reused la instance when fetching is allowed. Runnables registered through OoooooO run
 * when app settings change, or when OooO0o finds that the j30 check OooOO0 is true.
 */
package com.google.android.gms.ads.internal.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.security.NetworkSecurityPolicy;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.o00Ooo;
import com.google.android.gms.common.util.o000oOoO;
import com.google.android.gms.internal.ads.ch;
import com.google.android.gms.internal.ads.i40;
import com.google.android.gms.internal.ads.j30;
import com.google.android.gms.internal.ads.la;
import com.google.android.gms.internal.ads.pi;
import com.google.android.gms.internal.ads.u40;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class oo0o0O0 implements o00O0O0 {
    /**
     * Null until loaded or set, so OooOO0O and OooOO0 can return null; the setters for these two
     * hashes call equals on their argument, so they expect a non-null value.
     */
    private String contentUrlHashes;
    private String contentVerticalHashes;
    private String inspectorInfo = "";
    private String linkedAdUnit = "";
    private String displayCutout = null;
    private long firstAdRequestTimeMs = 0;
    private int appMeasurementNpa = -1;
    private int sdAppMeasureNpa = -1;
    private long sdAppMeasureNpaTs = 0;
    /**
     * -1 means no value here; OooooOO removes the stored key instead of writing -1, so a reload
     * yields -1 again.
     */
    private int hasConsentForCookies = -1;

    /**
     * Both stay null until OooOOO0 runs; until then setters change only memory and nothing they
     * set reaches disk.
     */
    private SharedPreferences preferences = null;
    private SharedPreferences.Editor editor = null;
    private final Object lock = new Object();

    private boolean initialized = false;
    /**
     * Set by o00oO0O; null means loading never began, so waitForPreferences returns at once and
     * callers see the field defaults.
     */
    private Future loadFuture = null;
    /**
     * Runnables added through OoooooO, guarded by lock; the shown code only ever adds to this
     * list.
     */
    private final List listeners = new ArrayList();

    /**
     * Created lazily by OooO and reused for every later fetch.
     */
    private la contentFetcher = null;
    private boolean useHttps = true;
    private boolean contentUrlOptedOut = true;
    private boolean gadIdless = true;
    private boolean contentVerticalOptedOut = true;
    /**
     * "-1" marks these IABTCF values as unset; o0ooOOo removes the stored key when given "-1".
     */
    private String iabtcfGdprApplies = "-1";
    private String iabtcfTcString = "-1";
    private String iabtcfPurposeConsents = "-1";

    /**
     * Built from the stored JSON string and its last-update time; replaced by o00oO0o when the
     * JSON changes.
     */
    private j30 appSettings = new j30("", 0);
    private long lastBackgroundTimeMs = 0;
    private int requestInSessionCount = -1;
    private int versionCode = 0;
    private boolean linkedDevice = false;
    private Set neverPoolSlots = Collections.emptySet();
    private JSONObject nativeAdvancedSettings = new JSONObject();

    // Schedules a content fetch on the background executor.
    private final void fetchContentAsync() {
        // Callers invoke this while holding lock; if the task runs on another thread, its
        // synchronized block waits until the caller leaves its own.
        u40.OooO00o.execute(this::OooO);
    }

    // Blocks for up to one second while the preferences are still being loaded.
    private final void waitForPreferences() {
        // Loading was never started, so return right away and leave the initial field values
        // visible.
        if (this.loadFuture == null) {
            return;
        }
        if (this.loadFuture.isDone()) {
            return;
        }
        try {
            // After the one-second limit the caller goes on with whatever has been loaded so far;
            // a timeout or failure is handed to i40 and not rethrown.
            this.loadFuture.get(1L, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restore the interrupt flag so code further up the stack can still see it.
            Thread.currentThread().interrupt();
            i40.OooO0oo("Interrupted while waiting for preferences loaded.", e);
        } catch (CancellationException | ExecutionException | TimeoutException e2) {
            i40.OooO0o0("Fail to initialize AdSharedPreferenceManager.", e2);
        }
    }

    /**
     * Returns null and starts nothing if loading has not been started, if both the content URL and
     * content vertical opt-outs are set, or if the pi flag is off. Otherwise it creates the la
     * instance once, calls its OooO0o0 and returns it. Opting out of only one of the two still
     * lets the fetch go ahead. Calls from fetchContentAsync ignore the result.
     */
    @Override
    public final la OooO() {
        if (!this.initialized) {
            return null;
        }
        if (OooOoo0() && Oooo000()) {
            return null;
        }
        if (!((Boolean) pi.OooO0O0.OooO0o0()).booleanValue()) {
            return null;
        }
        synchronized (this.lock) {
            // Nothing is fetched when no main looper exists.
            if (Looper.getMainLooper() == null) {
                return null;
            }
            if (this.contentFetcher == null) {
                this.contentFetcher = new la();
            }
            this.contentFetcher.OooO0o0();
            i40.OooO0o("start fetching content...");
            return this.contentFetcher;
        }
    }

    /**
     * Like the other plain getters, this waits for loading and then reads the field under lock; if
     * loading has not finished or has timed out, the initial value comes back (0 here).
     */
    @Override
    public final int OooO00o() {
        waitForPreferences();
        synchronized (this.lock) {
            return this.versionCode;
        }
    }

    /**
     * -1 until a value is loaded or set through OooooOO.
     */
    @Override
    public final int OooO0O0() {
        waitForPreferences();
        synchronized (this.lock) {
            return this.hasConsentForCookies;
        }
    }

    @Override
    public final long OooO0OO() {
        waitForPreferences();
        synchronized (this.lock) {
            return this.firstAdRequestTimeMs;
        }
    }

    @Override
    public final int OooO0Oo() {
        waitForPreferences();
        synchronized (this.lock) {
            return this.requestInSessionCount;
        }
    }

    /**
     * When the ch.o0Oo0oO0 flag is on and the current j30 reports true from OooOO0, every
     * registered listener runs on the calling thread while lock is held, before the settings are
     * returned.
     */
    @Override
    public final j30 OooO0o() {
        j30 j30Var;
        waitForPreferences();
        synchronized (this.lock) {
            if (((Boolean) com.google.android.gms.ads.internal.client.o0OO00O.OooO0OO().OooO0O0(ch.o0Oo0oO0)).booleanValue() && this.appSettings.OooOO0()) {
                for (Runnable runnable : (List<Runnable>) this.listeners) {
                    runnable.run();
                }
            }
            j30Var = this.appSettings;
        }
        return j30Var;
    }

    @Override
    public final long OooO0o0() {
        waitForPreferences();
        synchronized (this.lock) {
            return this.sdAppMeasureNpaTs;
        }
    }

    /**
     * Unlike OooO0o, this neither waits for loading nor runs listeners, so before loading ends it
     * can return the initial empty settings.
     */
    @Override
    public final j30 OooO0oO() {
        j30 j30Var;
        synchronized (this.lock) {
            j30Var = this.appSettings;
        }
        return j30Var;
    }

    @Override
    public final long OooO0oo() {
        waitForPreferences();
        synchronized (this.lock) {
            return this.lastBackgroundTimeMs;
        }
    }

    @Override
    public final String OooOO0() {
        waitForPreferences();
        synchronized (this.lock) {
            return this.contentVerticalHashes;
        }
    }

    @Override
    public final String OooOO0O() {
        waitForPreferences();
        synchronized (this.lock) {
            return this.contentUrlHashes;
        }
    }

    @Override
    public final String OooOO0o() {
        waitForPreferences();
        synchronized (this.lock) {
            return this.linkedAdUnit;
        }
    }

    @Override
    public final String OooOOO() {
        waitForPreferences();
        synchronized (this.lock) {
            return this.inspectorInfo;
        }
    }

    /**
     * Fills the fields from the "admob" file, passing each field's current value as the default so
     * that absent keys leave in-memory values untouched. Storing the preferences and editor first
     * turns on write-through for all setters. The str argument is not read. It ends by scheduling
     * a fetch with the loaded opt-out state.
     */
    final void OooOOO0(Context context, String str) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("admob", 0);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        synchronized (this.lock) {
            this.preferences = sharedPreferences;
            this.editor = edit;
            if (o000oOoO.OooO0oO()) {
                NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted();
            }
            this.useHttps = this.preferences.getBoolean("use_https", this.useHttps);
            this.contentUrlOptedOut = this.preferences.getBoolean("content_url_opted_out", this.contentUrlOptedOut);
            this.contentUrlHashes = this.preferences.getString("content_url_hashes", this.contentUrlHashes);
            this.gadIdless = this.preferences.getBoolean("gad_idless", this.gadIdless);
            this.contentVerticalOptedOut = this.preferences.getBoolean("content_vertical_opted_out", this.contentVerticalOptedOut);
            this.contentVerticalHashes = this.preferences.getString("content_vertical_hashes", this.contentVerticalHashes);
            this.versionCode = this.preferences.getInt("version_code", this.versionCode);
            // The JSON and its update time are read separately and combined into a fresh j30.
            String string = this.preferences.getString("app_settings_json", this.appSettings.OooO0OO());
            long j = this.preferences.getLong("app_settings_last_update_ms", this.appSettings.OooO00o());
            this.appSettings = new j30(string, j);
            this.lastBackgroundTimeMs = this.preferences.getLong("app_last_background_time_ms", this.lastBackgroundTimeMs);
            this.requestInSessionCount = this.preferences.getInt("request_in_session_count", this.requestInSessionCount);
            this.firstAdRequestTimeMs = this.preferences.getLong("first_ad_req_time_ms", this.firstAdRequestTimeMs);
            this.neverPoolSlots = this.preferences.getStringSet("never_pool_slots", this.neverPoolSlots);
            this.displayCutout = this.preferences.getString("display_cutout", this.displayCutout);
            this.appMeasurementNpa = this.preferences.getInt("app_measurement_npa", this.appMeasurementNpa);
            this.sdAppMeasureNpa = this.preferences.getInt("sd_app_measure_npa", this.sdAppMeasureNpa);
            this.sdAppMeasureNpaTs = this.preferences.getLong("sd_app_measure_npa_ts", this.sdAppMeasureNpaTs);
            this.inspectorInfo = this.preferences.getString("inspector_info", this.inspectorInfo);
            this.linkedDevice = this.preferences.getBoolean("linked_device", this.linkedDevice);
            this.linkedAdUnit = this.preferences.getString("linked_ad_unit", this.linkedAdUnit);
            this.iabtcfGdprApplies = this.preferences.getString("IABTCF_gdprApplies", this.iabtcfGdprApplies);
            this.iabtcfPurposeConsents = this.preferences.getString("IABTCF_PurposeConsents", this.iabtcfPurposeConsents);
            this.iabtcfTcString = this.preferences.getString("IABTCF_TCString", this.iabtcfTcString);
            this.hasConsentForCookies = this.preferences.getInt("gad_has_consent_for_cookies", this.hasConsentForCookies);
            try {
                // On a parse error the previous object, empty by default, stays in place.
                this.nativeAdvancedSettings = new JSONObject(this.preferences.getString("native_advanced_settings", "{}"));
            } catch (JSONException e) {
                i40.OooO0oo("Could not convert native advanced settings to json object", e);
            }
            fetchContentAsync();
        }
    }

    @Override
    public final String OooOOOO() {
        waitForPreferences();
        synchronized (this.lock) {
            return this.displayCutout;
        }
    }

    @Override
    public final JSONObject OooOOOo() {
        waitForPreferences();
        synchronized (this.lock) {
            return this.nativeAdvancedSettings;
        }
    }

    /**
     * Clears all native advanced settings in memory and on disk, then schedules a fetch.
     */
    @Override
    public final void OooOo0() {
        waitForPreferences();
        synchronized (this.lock) {
            this.nativeAdvancedSettings = new JSONObject();
            SharedPreferences.Editor editor = this.editor;
            if (editor != null) {
                editor.remove("native_advanced_settings");
                this.editor.apply();
            }
            fetchContentAsync();
        }
    }

    @Override
    public final boolean OooOoo0() {
        waitForPreferences();
        synchronized (this.lock) {
            return this.contentUrlOptedOut;
        }
    }

    @Override
    public final boolean Oooo000() {
        waitForPreferences();
        synchronized (this.lock) {
            return this.contentVerticalOptedOut;
        }
    }

    @Override
    public final boolean OoooO00() {
        waitForPreferences();
        synchronized (this.lock) {
            return this.linkedDevice;
        }
    }

    /**
     * Returns false without waiting for loading while the ch.o0ooOO0 flag is off.
     */
    @Override
    public final boolean OoooO0O() {
        if (!((Boolean) com.google.android.gms.ads.internal.client.o0OO00O.OooO0OO().OooO0O0(ch.o0ooOO0)).booleanValue()) {
            return false;
        }
        waitForPreferences();
        synchronized (this.lock) {
            return this.gadIdless;
        }
    }

    /**
     * Maps the three IABTCF key names to their cached fields by hash code followed by equals; any
     * other key yields null. The values read "-1" until loaded or set.
     */
    @Override
    public final String Ooooo00(String str) {
        waitForPreferences();
        synchronized (this.lock) {
            char c = 65535;
            int hashCode = str.hashCode();
            if (hashCode != -2004976699) {
                if (hashCode != 83641339) {
                    if (hashCode == 1218895378 && str.equals("IABTCF_TCString")) {
                        c = 1;
                    }
                } else if (str.equals("IABTCF_gdprApplies")) {
                    c = 0;
                }
            } else if (str.equals("IABTCF_PurposeConsents")) {
                c = 2;
            }
            if (c != 0) {
                return c != 1 ? c != 2 ? null : this.iabtcfPurposeConsents : this.iabtcfTcString;
            }
            return this.iabtcfGdprApplies;
        }
    }

    /**
     * Setters of this shape return early when the value is unchanged, so no write or fetch
     * happens. Otherwise they update the field, queue the write with apply, which does not wait
     * for the disk, and schedule a fetch.
     */
    @Override
    public final void OooooO0(boolean z) {
        waitForPreferences();
        synchronized (this.lock) {
            if (this.contentVerticalOptedOut == z) {
                return;
            }
            this.contentVerticalOptedOut = z;
            SharedPreferences.Editor editor = this.editor;
            if (editor != null) {
                editor.putBoolean("content_vertical_opted_out", z);
                this.editor.apply();
            }
            fetchContentAsync();
        }
    }

    /**
     * There is no equality check, so every call rewrites and refetches. An argument of -1 removes
     * the stored key, so after OooooOO(-1) a later load falls back to -1; any other value is
     * stored as given.
     */
    @Override
    public final void OooooOO(int i) {
        waitForPreferences();
        synchronized (this.lock) {
            this.hasConsentForCookies = i;
            SharedPreferences.Editor editor = this.editor;
            if (editor != null) {
                if (i == -1) {
                    editor.remove("gad_has_consent_for_cookies");
                } else {
                    editor.putInt("gad_has_consent_for_cookies", i);
                }
                this.editor.apply();
            }
            fetchContentAsync();
        }
    }

    /**
     * Does nothing while the ch.o0OOO0OO flag is off; the same flag gates o0OoOo0.
     */
    @Override
    public final void Oooooo(String str) {
        if (!((Boolean) com.google.android.gms.ads.internal.client.o0OO00O.OooO0OO().OooO0O0(ch.o0OOO0OO)).booleanValue()) {
            return;
        }
        waitForPreferences();
        synchronized (this.lock) {
            if (this.linkedAdUnit.equals(str)) {
                return;
            }
            this.linkedAdUnit = str;
            SharedPreferences.Editor editor = this.editor;
            if (editor != null) {
                editor.putString("linked_ad_unit", str);
                this.editor.apply();
            }
            fetchContentAsync();
        }
    }

    /**
     * Reads straight from preferences rather than from a cached field. The result is true only
     * when the stored expiry time has not passed, personalization was allowed and gadIdless is
     * false; before loading it is false.
     */
    @Override
    public final boolean Oooooo0() {
        waitForPreferences();
        synchronized (this.lock) {
            if (this.preferences == null) {
                return false;
            }
            // E.g. with the expiry at 5,000 and the clock at 4,999 the first test passes; at 5,001
            // it fails whatever the stored flag says.
            return this.preferences.getLong("topics_consent_expiry_time_ms", 0L) >= System.currentTimeMillis() && this.preferences.getBoolean("is_topics_ad_personalization_allowed", false) && !this.gadIdless;
        }
    }

    /**
     * Listeners run later inside synchronized(lock) in OooO0o and o00oO0o; Java monitors are
     * reentrant, so a listener can take lock again on the same thread.
     */
    @Override
    public final void OoooooO(Runnable runnable) {
        synchronized (this.lock) {
            this.listeners.add(runnable);
        }
    }

    @Override
    public final void Ooooooo(int i) {
        waitForPreferences();
        synchronized (this.lock) {
            if (this.requestInSessionCount == i) {
                return;
            }
            this.requestInSessionCount = i;
            SharedPreferences.Editor editor = this.editor;
            if (editor != null) {
                editor.putInt("request_in_session_count", i);
                this.editor.apply();
            }
            fetchContentAsync();
        }
    }

    @Override
    public final void o00O0O(int i) {
        waitForPreferences();
        synchronized (this.lock) {
            if (this.sdAppMeasureNpa == i) {
                return;
            }
            this.sdAppMeasureNpa = i;
            SharedPreferences.Editor editor = this.editor;
            if (editor != null) {
                editor.putInt("sd_app_measure_npa", i);
                this.editor.apply();
            }
            fetchContentAsync();
        }
    }

    @Override
    public final void o00Oo0(boolean z) {
        waitForPreferences();
        synchronized (this.lock) {
            if (z == this.gadIdless) {
                return;
            }
            this.gadIdless = z;
            SharedPreferences.Editor editor = this.editor;
            if (editor != null) {
                editor.putBoolean("gad_idless", z);
                this.editor.apply();
            }
            fetchContentAsync();
        }
    }

    @Override
    public final void o00Ooo(String str) {
        waitForPreferences();
        synchronized (this.lock) {
            if (TextUtils.equals(this.displayCutout, str)) {
                return;
            }
            this.displayCutout = str;
            SharedPreferences.Editor editor = this.editor;
            if (editor != null) {
                editor.putString("display_cutout", str);
                this.editor.apply();
            }
            fetchContentAsync();
        }
    }

    @Override
    public final void o00o0O(String str) {
        waitForPreferences();
        synchronized (this.lock) {
            if (str.equals(this.contentUrlHashes)) {
                return;
            }
            this.contentUrlHashes = str;
            SharedPreferences.Editor editor = this.editor;
            if (editor != null) {
                editor.putString("content_url_hashes", str);
                this.editor.apply();
            }
            fetchContentAsync();
        }
    }

    /**
     * Starts loading only while preferences is still null. It submits a task built from this
     * object, the context and the name "admob" to the u40 executor and keeps the Future for
     * waitForPreferences. initialized is set only after the Future is stored, and OooO returns
     * null until then.
     */
    @Override
    public final void o00oO0O(Context context) {
        synchronized (this.lock) {
            if (this.preferences != null) {
                return;
            }
        }
        this.loadFuture = u40.OooO00o.o00oO0O(new o00O0O0O(this, context, "admob"));
        this.initialized = true;
    }

    /**
     * A non-null JSON that differs from the cached one replaces appSettings with the new text and
     * the time from o00Ooo, persists both, schedules a fetch and runs every listener. A null or
     * identical JSON keeps the settings and only hands the time to j30.OooO0oO, without persisting
     * it. E.g. storing "{}" twice: the first call writes and notifies, the second only updates the
     * time in memory.
     */
    @Override
    public final void o00oO0o(String str) {
        waitForPreferences();
        synchronized (this.lock) {
            long timestamp = o00Ooo.OooO0O0().OooO00o();
            if (str != null) {
                if (!str.equals(this.appSettings.OooO0OO())) {
                    this.appSettings = new j30(str, timestamp);
                    SharedPreferences.Editor editor = this.editor;
                    if (editor != null) {
                        editor.putString("app_settings_json", str);
                        this.editor.putLong("app_settings_last_update_ms", timestamp);
                        this.editor.apply();
                    }
                    fetchContentAsync();
                    for (Runnable runnable : (List<Runnable>) this.listeners) {
                        runnable.run();
                    }
                    return;
                }
            }
            this.appSettings.OooO0oO(timestamp);
        }
    }

    /**
     * Writes the choice with an expiry of now plus the ch.o0OOo0Oo flag value; e.g. now 10,000 and
     * a flag of 3,000 give 13,000, after which Oooooo0 returns false. No field caches these
     * values, so without an editor only the fetch happens.
     */
    @Override
    public final void o00ooo(boolean z) {
        waitForPreferences();
        synchronized (this.lock) {
            long currentTimeMillis = System.currentTimeMillis() + ((Long) com.google.android.gms.ads.internal.client.o0OO00O.OooO0OO().OooO0O0(ch.o0OOo0Oo)).longValue();
            SharedPreferences.Editor editor = this.editor;
            if (editor != null) {
                editor.putBoolean("is_topics_ad_personalization_allowed", z);
                this.editor.putLong("topics_consent_expiry_time_ms", currentTimeMillis);
                this.editor.apply();
            }
            fetchContentAsync();
        }
    }

    @Override
    public final void o0OO00O(String str) {
        if (!((Boolean) com.google.android.gms.ads.internal.client.o0OO00O.OooO0OO().OooO0O0(ch.o0OO0o)).booleanValue()) {
            return;
        }
        waitForPreferences();
        synchronized (this.lock) {
            if (this.inspectorInfo.equals(str)) {
                return;
            }
            this.inspectorInfo = str;
            SharedPreferences.Editor editor = this.editor;
            if (editor != null) {
                editor.putString("inspector_info", str);
                this.editor.apply();
            }
            fetchContentAsync();
        }
    }

    @Override
    public final void o0OOO0o(long j) {
        waitForPreferences();
        synchronized (this.lock) {
            if (this.sdAppMeasureNpaTs == j) {
                return;
            }
            this.sdAppMeasureNpaTs = j;
            SharedPreferences.Editor editor = this.editor;
            if (editor != null) {
                editor.putLong("sd_app_measure_npa_ts", j);
                this.editor.apply();
            }
            fetchContentAsync();
        }
    }

    @Override
    public final void o0Oo0oo(boolean z) {
        waitForPreferences();
        synchronized (this.lock) {
            if (this.contentUrlOptedOut == z) {
                return;
            }
            this.contentUrlOptedOut = z;
            SharedPreferences.Editor editor = this.editor;
            if (editor != null) {
                editor.putBoolean("content_url_opted_out", z);
                this.editor.apply();
            }
            fetchContentAsync();
        }
    }

    @Override
    public final void o0OoOo0(boolean z) {
        if (!((Boolean) com.google.android.gms.ads.internal.client.o0OO00O.OooO0OO().OooO0O0(ch.o0OOO0OO)).booleanValue()) {
            return;
        }
        waitForPreferences();
        synchronized (this.lock) {
            if (this.linkedDevice == z) {
                return;
            }
            this.linkedDevice = z;
            SharedPreferences.Editor editor = this.editor;
            if (editor != null) {
                editor.putBoolean("linked_device", z);
                this.editor.apply();
            }
            fetchContentAsync();
        }
    }

    /**
     * The argument must not be null, since equals is called on it.
     */
    @Override
    public final void o0ooOO0(String str) {
        waitForPreferences();
        synchronized (this.lock) {
            if (str.equals(this.contentVerticalHashes)) {
                return;
            }
            this.contentVerticalHashes = str;
            SharedPreferences.Editor editor = this.editor;
            if (editor != null) {
                editor.putString("content_vertical_hashes", str);
                this.editor.apply();
            }
            fetchContentAsync();
        }
    }

    /**
     * Updates one of the three IABTCF values, chosen the same way as in Ooooo00; any other key
     * returns before writing or fetching. There is no unchanged-value check, so repeated calls
     * rewrite and refetch.
     */
    @Override
    public final void o0ooOOo(String str, String str2) {
        waitForPreferences();
        synchronized (this.lock) {
            char c = 65535;
            int hashCode = str.hashCode();
            if (hashCode != -2004976699) {
                if (hashCode != 83641339) {
                    if (hashCode == 1218895378 && str.equals("IABTCF_TCString")) {
                        c = 1;
                    }
                } else if (str.equals("IABTCF_gdprApplies")) {
                    c = 0;
                }
            } else if (str.equals("IABTCF_PurposeConsents")) {
                c = 2;
            }
            if (c == 0) {
                this.iabtcfGdprApplies = str2;
            } else if (c == 1) {
                this.iabtcfTcString = str2;
            } else if (c != 2) {
                return;
            } else {
                this.iabtcfPurposeConsents = str2;
            }
            SharedPreferences.Editor editor = this.editor;
            if (editor != null) {
                // "-1" marks an unset value, so the stored key is dropped
                if (str2.equals("-1")) {
                    editor.remove(str);
                } else {
                    editor.putString(str, str2);
                }
                this.editor.apply();
            }
            fetchContentAsync();
        }
    }

    /**
     * Times are taken as given and compared exactly; an identical value skips the write and the
     * fetch.
     */
    @Override
    public final void o0ooOoO(long j) {
        waitForPreferences();
        synchronized (this.lock) {
            if (this.firstAdRequestTimeMs == j) {
                return;
            }
            this.firstAdRequestTimeMs = j;
            SharedPreferences.Editor editor = this.editor;
            if (editor != null) {
                editor.putLong("first_ad_req_time_ms", j);
                this.editor.apply();
            }
            fetchContentAsync();
        }
    }

    @Override
    public final void oo000o(long j) {
        waitForPreferences();
        synchronized (this.lock) {
            if (this.lastBackgroundTimeMs == j) {
                return;
            }
            this.lastBackgroundTimeMs = j;
            SharedPreferences.Editor editor = this.editor;
            if (editor != null) {
                editor.putLong("app_last_background_time_ms", j);
                this.editor.apply();
            }
            fetchContentAsync();
        }
    }

    /**
     * Under key str of the native advanced settings, records whether template str2 uses a media
     * view. Each key holds an array of objects with template_id, uses_media_view and timestamp_ms.
     * A matching entry is replaced in place, and otherwise one is appended at index length. The
     * whole object is then written back as a string.
     */
    @Override
    public final void oo0o0Oo(String str, String str2, boolean z) {
        waitForPreferences();
        synchronized (this.lock) {
            JSONArray optJSONArray = this.nativeAdvancedSettings.optJSONArray(str);
            if (optJSONArray == null) {
                optJSONArray = new JSONArray();
            }
            // Replace an existing entry for the template, otherwise append a new one
            int length = optJSONArray.length();
            for (int i = 0; i < optJSONArray.length(); i++) {
                JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                // An element that is not an object ends the call with nothing changed or saved.
                if (optJSONObject == null) {
                    return;
                }
                if (str2.equals(optJSONObject.optString("template_id"))) {
                    // An entry already marked as using a media view is kept, timestamp included,
                    // when z is true; with z false it is overwritten with false.
                    if (z && optJSONObject.optBoolean("uses_media_view", false)) {
                        return;
                    }
                    length = i;
                    break;
                }
            }
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("template_id", str2);
                jSONObject.put("uses_media_view", z);
                jSONObject.put("timestamp_ms", o00Ooo.OooO0O0().OooO00o());
                // E.g. with entries for templates A and B, str2 "B" gives index 1 and replaces it,
                // while "C" keeps index 2 and appends.
                optJSONArray.put(length, jSONObject);
                this.nativeAdvancedSettings.put(str, optJSONArray);
            } catch (JSONException e) {
                i40.OooO0oo("Could not update native advanced settings", e);
            }
            SharedPreferences.Editor editor = this.editor;
            if (editor != null) {
                editor.putString("native_advanced_settings", this.nativeAdvancedSettings.toString());
                this.editor.apply();
            }
            fetchContentAsync();
        }
    }

    @Override
    public final void ooOO(int i) {
        waitForPreferences();
        synchronized (this.lock) {
            if (this.versionCode == i) {
                return;
            }
            this.versionCode = i;
            SharedPreferences.Editor editor = this.editor;
            if (editor != null) {
                editor.putInt("version_code", i);
                this.editor.apply();
            }
            fetchContentAsync();
        }
    }
}
