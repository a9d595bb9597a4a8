/*
 * Tracks which screen is current for an app's activities and turns screen changes into "_vs"
 * events. Per-activity screen records live in a concurrent map keyed by Activity: OooOo fills it
 * from saved state, Oooo000 creates entries lazily, OooOoo0 writes entries back out and OooOoO0
 * removes them. Resume, pause, OooOoo and OooOooO update the volatile current (OooO0OO) and
 * previous (OooO0Oo) fields on the calling thread, then post a Runnable through OooOo0o().OooOoO0.
 * The posted work reaches OooOOO0, which builds the event bundle and closes the prior session
 * through OooOOO. Lock OooOO0o guards the foreground flag, the resumed activity and the post-pause
 * flag.
 */
package com.google.android.gms.measurement.internal;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class oOO0O000 extends o0OO00OO {
    /**
     * Last screen handed to OooOOO0 whose OooO0o0 flag was set; OooOOo0(true) falls back to it
     * when OooO0o0 is null, and OooOOoo clears it.
     */
    private oOO0000 OooOO0;
    /**
     * Activity most recently resumed, read and written under OooOO0o; OooOooO derives its default
     * class name from it.
     */
    private Activity OooO0oO;
    /**
     * Screen most recently passed to OooOOO0; while it is null, OooOOO0 never closes a session.
     */
    protected oOO0000 OooO0o0;
    /**
     * True from resume until pause; OooOooO refuses to log while it is false.
     */
    private boolean OooOO0O;
    /**
     * Current screen, set on resume, OooOoo and OooOooO and cleared on pause, so OooOOOo returns
     * null between a pause and the next resume.
     */
    private volatile oOO0000 OooO0OO;
    /**
     * Screen that was current before OooO0OO; used as the previous screen when OooO0OO is null, as
     * it is right after a pause.
     */
    private volatile oOO0000 OooO0Oo;
    /**
     * Screen from the last OooOooO call; Oooo000 returns it instead of the per-activity entry
     * until a different activity resumes with reporting on.
     */
    private volatile oOO0000 OooO;
    private final Object OooOO0o = new Object();
    // Screen info of each activity in the lifecycle
    private final Map OooO0o;
    /**
     * Set by pause and cleared when a different activity resumes; OooOooO reads it once and clears
     * it.
     */
    private volatile boolean OooO0oo;

    @Override
    protected final boolean OooOO0o() {
        return false;
    }

    public oOO0O000(ooo0Oo0 owner) {
        super(owner);
        this.OooO0o = new ConcurrentHashMap();
    }

    /**
     * Stamps OooOo() with the elapsed-realtime reading, then lets the Oooo0o() tracker decide
     * whether to close the session for this screen.
     */
    private final void OooOOO(oOO0000 screenInfo, boolean screenStarted, long timestamp) {
        this.OooO00o.OooOo().OooOO0o(this.OooO00o.OooO0OO().OooO0OO());
        boolean pending = false;
        // Pending only for a non-null screen whose OooO0Oo flag is set; a null screen gives false.
        if (!(screenInfo == null || !screenInfo.OooO0Oo)) {
            pending = true;
        }
        // On a true result the flag is cleared, so a later call with the same screen passes
        // pending as false.
        if (this.OooO00o.Oooo0o().OooO0o0.OooO0Oo(pending, screenStarted, timestamp) && screenInfo != null) {
            screenInfo.OooO0Oo = false;
        }
    }

    private final void OooOOO0(oOO0000 screen, oOO0000 previous, long ts, boolean closeSession, Bundle params) {
        OooO0o();
        // Logs unless the new screen matches the previous one in id, class and name; for example,
        // two records with id 7, name "Home" and class "Main" log nothing, yet the state updates
        // below still run.
        boolean log = previous == null || previous.OooO0OO != screen.OooO0OO
                || !oO000O0O.OooO00o(previous.OooO0O0, screen.OooO0O0)
                || !oO000O0O.OooO00o(previous.OooO00o, screen.OooO00o);
        // A session can only be closed once some screen has already been logged.
        closeSession = closeSession && this.OooO0o0 != null;
        if (log) {
            Bundle bundle;
            if (params != null) {
                // Copies params so the keys added below never land in the caller's bundle.
                bundle = new Bundle(params);
            } else {
                bundle = new Bundle();
            }
            n0.OooOo(screen, bundle, true);
            // The previous screen's name and class go in only when non-null, while its id is
            // always written.
            if (previous != null) {
                String str = previous.OooO00o;
                if (str != null) {
                    bundle.putString("_pn", str);
                }
                str = previous.OooO0O0;
                if (str != null) {
                    bundle.putString("_pc", str);
                }
                bundle.putLong("_pi", previous.OooO0OO);
            }
            if (closeSession) {
                l timeTracker = this.OooO00o.Oooo0o().OooO0o0;
                // Time since the stored mark: with a mark of 1000 and ts of 4000, elapsed is 3000
                // and is added to the bundle; the mark moves to ts even when elapsed is zero or
                // negative, and then nothing is added.
                long elapsed = ts - timeTracker.OooO0O0;
                timeTracker.OooO0O0 = ts;
                if (elapsed > 0) {
                    this.OooO00o.Oooo0oO().OooOo0(bundle, elapsed);
                }
            }
            // "_mst" marks events logged while screen reporting is disabled, the same condition
            // OooOoo rejects.
            if (!this.OooO00o.OooOoO0().OooOoo()) {
                bundle.putLong("_mst", 1);
            }
            String origin = true != screen.OooO0o0 ? "auto" : "app";
            long currentTimeMillis = this.OooO00o.OooO0OO().OooO00o();
            long eventTime = currentTimeMillis;
            // Screens logged through OooOooO carry their own timestamp, which replaces the clock
            // reading unless it is 0.
            if (screen.OooO0o0) {
                long startTime = screen.OooO0o;
                if (startTime != 0) {
                    eventTime = startTime;
                }
            }
            this.OooO00o.Oooo0().OooOo00(origin, "_vs", eventTime, bundle);
        }
        // Must run before OooO0o0 is overwritten below, so the session is closed for the outgoing
        // screen, not the new one.
        if (closeSession) {
            OooOOO(this.OooO0o0, true, ts);
        }
        this.OooO0o0 = screen;
        if (screen.OooO0o0) {
            this.OooOO0 = screen;
        }
        this.OooO00o.Oooo0o0().OooOOoo(screen);
    }

    /**
     * Removes the two screen keys from the caller's bundle itself, passes the rest through o0ooOOo
     * as "screen_view" parameters, and logs with session closing requested.
     */
    static void OooOo0(oOO0O000 tracker, Bundle bundle, oOO0000 screen, oOO0000 previous, long ts) {
        bundle.remove("screen_name");
        bundle.remove("screen_class");
        tracker.OooOOO0(screen, previous, ts, true,
                tracker.OooO00o.Oooo0oO().o0ooOOo(null, "screen_view", bundle, null, false));
    }

    /**
     * The map entry is created even when OooO is returned; a new entry has a null name, the simple
     * class name and a fresh id from oo000o().
     */
    private final oOO0000 Oooo000(Activity activity) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(activity);
        oOO0000 screenInfo = (oOO0000) this.OooO0o.get(activity);
        if (screenInfo == null) {
            screenInfo = new oOO0000(null, OooOOo(activity.getClass(), "Activity"), this.OooO00o.Oooo0oO().oo000o());
            this.OooO0o.put(activity, screenInfo);
        }
        // A pending OooOooO screen takes precedence over the activity's own record.
        return this.OooO != null ? this.OooO : screenInfo;
    }

    private final void Oooo00O(Activity activity, oOO0000 screenInfo, boolean fromSetCurrentScreen) {
        // After a pause OooO0OO is null, so resuming activity B after A reports A (held in
        // OooO0Oo) as the previous screen.
        oOO0000 previous = this.OooO0OO == null ? this.OooO0Oo : this.OooO0OO;
        if (screenInfo.OooO0O0 == null) {
            // Fills a missing class from the activity and keeps the name, id, flag and timestamp,
            // so the map entry itself is left unchanged.
            screenInfo = new oOO0000(screenInfo.OooO00o, activity != null ? OooOOo(activity.getClass(), "Activity") : null, screenInfo.OooO0OO, screenInfo.OooO0o0, screenInfo.OooO0o);
        }
        this.OooO0Oo = this.OooO0OO;
        this.OooO0OO = screenInfo;
        // The elapsed-realtime reading is captured now, on the calling thread, not when the posted
        // task runs.
        long elapsedRealtime = this.OooO00o.OooO0OO().OooO0OO();
        this.OooO00o.OooOo0o().OooOoO0(new oOO00(this, screenInfo, previous, elapsedRealtime, fromSetCurrentScreen));
    }

    // Simple class name, cut to at most 100 characters
    final String OooOOo(Class cls, String str) {
        String canonicalName = cls.getCanonicalName();
        // getCanonicalName is null for anonymous and local classes, which therefore report as
        // "Activity".
        if (canonicalName == null) {
            return "Activity";
        }
        // The last dotted segment is kept, so "a.b.MainActivity" gives "MainActivity" and a nested
        // "a.Outer.Inner" gives "Inner".
        String[] split = canonicalName.split("\\.");
        int length = split.length;
        if (split.length > 0) {
            canonicalName = split[length - 1];
        } else {
            canonicalName = "";
        }
        if (canonicalName.length() > 100) {
            return canonicalName.substring(0, 100);
        }
        return canonicalName;
    }

    public final oOO0000 OooOOOo() {
        return this.OooO0OO;
    }

    /**
     * With true, it falls back to the last screen that had OooO0o0 set when nothing has been
     * logged.
     */
    public final oOO0000 OooOOo0(boolean forceLastAutomaticScreen) {
        OooO0oO();
        OooO0o();
        if (!forceLastAutomaticScreen) {
            return this.OooO0o0;
        }
        return this.OooO0o0 != null ? this.OooO0o0 : this.OooOO0;
    }

    public final void OooOo(Activity activity, Bundle savedInstanceState) {
        if (this.OooO00o.OooOoO0().OooOoo()) {
            if (savedInstanceState != null) {
                // Reads the nested bundle written by OooOoo0, so a recreated activity keeps its
                // earlier id; Bundle.getLong yields 0 for a missing "id".
                if ((savedInstanceState = savedInstanceState.getBundle("com.google.app_measurement.screen_service")) != null) {
                    oOO0000 screenInfo = new oOO0000(savedInstanceState.getString("name"), savedInstanceState.getString("referrer_name"), savedInstanceState.getLong("id"));
                    this.OooO0o.put(activity, screenInfo);
                }
            }
        }
    }

    /**
     * On pause, the foreground flag and post-pause flag change together under the lock before any
     * screen state moves.
     */
    public final void OooOoO(Activity activity) {
        synchronized (this.OooOO0o) {
            this.OooOO0O = false;
            this.OooO0oo = true;
        }
        long elapsedRealtime = this.OooO00o.OooO0OO().OooO0OO();
        // With reporting disabled only the current screen is dropped; the enabled path also shifts
        // it into OooO0Oo.
        if (!this.OooO00o.OooOoO0().OooOoo()) {
            this.OooO0OO = null;
            this.OooO00o.OooOo0o().OooOoO0(new oOO00OO(this, elapsedRealtime));
            return;
        }
        oOO0000 screenInfo = Oooo000(activity);
        this.OooO0Oo = this.OooO0OO;
        this.OooO0OO = null;
        this.OooO00o.OooOo0o().OooOoO0(new ooooO000(this, screenInfo, elapsedRealtime));
    }

    /**
     * Only a matching activity clears the resumed reference, so destroying a background activity
     * leaves the resumed one in place.
     */
    public final void OooOoO0(Activity activity) {
        synchronized (this.OooOO0o) {
            if (activity == this.OooO0oO) {
                this.OooO0oO = null;
            }
        }
        if (this.OooO00o.OooOoO0().OooOoo()) {
            this.OooO0o.remove(activity);
        }
    }

    public final void OooOoOO(Activity activity) {
        synchronized (this.OooOO0o) {
            this.OooOO0O = true;
            if (activity != this.OooO0oO) {
                // The lock is already held here, and Java monitors are reentrant, so this inner
                // block cannot deadlock.
                synchronized (this.OooOO0o) {
                    this.OooO0oO = activity;
                    this.OooO0oo = false;
                }
                if (this.OooO00o.OooOoO0().OooOoo()) {
                    this.OooO = null;
                    this.OooO00o.OooOo0o().OooOoO0(new oOO0(this));
                }
            }
        }
        // With reporting on, the activity's own or pending screen becomes current; with it off,
        // only the screen from OooOooO (possibly null) does.
        if (this.OooO00o.OooOoO0().OooOoo()) {
            Oooo00O(activity, Oooo000(activity), false);
            o00OO000 tracker = this.OooO00o.OooOo();
            long elapsedRealtime = tracker.OooO00o.OooO0OO().OooO0OO();
            tracker.OooO00o.OooOo0o().OooOoO0(new o000OO0O(tracker, elapsedRealtime));
            return;
        }
        this.OooO0OO = this.OooO;
        this.OooO00o.OooOo0o().OooOoO0(new oOO00O0(this));
    }

    @Deprecated
    public final void OooOoo(Activity activity, String screenName, String screenClassOverride) {
        // Rejected unless reporting is on, an activity is resumed and this activity already has a
        // map entry.
        if (!this.OooO00o.OooOoO0().OooOoo()) {
            this.OooO00o.OooO00o().OooOo0O().OooO00o("setCurrentScreen cannot be called while screen reporting is disabled.");
            return;
        }
        oOO0000 current = this.OooO0OO;
        if (current == null) {
            this.OooO00o.OooO00o().OooOo0O().OooO00o("setCurrentScreen cannot be called while no activity active");
        } else if (this.OooO0o.get(activity) == null) {
            this.OooO00o.OooO00o().OooOo0O().OooO00o("setCurrentScreen must be called with an activity in the activity lifecycle");
        } else {
            if (screenClassOverride == null) {
                screenClassOverride = OooOOo(activity.getClass(), "Activity");
            }
            // Both class and name must match to count as a repeat; changing either one is
            // accepted.
            boolean sameClass = oO000O0O.OooO00o(current.OooO0O0, screenClassOverride);
            boolean sameName = oO000O0O.OooO00o(current.OooO00o, screenName);
            if (sameClass && sameName) {
                this.OooO00o.OooO00o().OooOo0O().OooO00o("setCurrentScreen cannot be called with the same class and name");
            } else if (screenName != null && (screenName.length() <= 0 || screenName.length() > 100)) {
                this.OooO00o.OooO00o().OooOo0O().OooO0O0("Invalid screen name length in setCurrentScreen. Length", screenName.length());
            } else if (screenClassOverride != null && (screenClassOverride.length() <= 0 || screenClassOverride.length() > 100)) {
                this.OooO00o.OooO00o().OooOo0O().OooO0O0("Invalid class name length in setCurrentScreen. Length", screenClassOverride.length());
            } else {
                this.OooO00o.OooO00o().OooOo00().OooO0OO("Setting current screen to name, class",
                        screenName == null ? "null" : screenName, screenClassOverride);
                // The new record gets a fresh id and replaces the map entry, so later resumes of
                // this activity report it.
                oOO0000 screenInfo = new oOO0000(screenName, screenClassOverride, this.OooO00o.Oooo0oO().oo000o());
                this.OooO0o.put(activity, screenInfo);
                Oooo00O(activity, screenInfo, true);
            }
        }
    }

    /**
     * Written only when reporting is on and the activity has an entry; OooOo reads the same three
     * keys back.
     */
    public final void OooOoo0(Activity activity, Bundle outBundle) {
        if (this.OooO00o.OooOoO0().OooOoo()) {
            if (outBundle != null) {
                oOO0000 screenInfo = (oOO0000) this.OooO0o.get(activity);
                if (screenInfo != null) {
                    Bundle screenBundle = new Bundle();
                    screenBundle.putLong("id", screenInfo.OooO0OO);
                    screenBundle.putString("name", screenInfo.OooO00o);
                    screenBundle.putString("referrer_name", screenInfo.OooO0O0);
                    outBundle.putBundle("com.google.app_measurement.screen_service", screenBundle);
                }
            }
        }
    }

    /**
     * Validation and the duplicate check run under the lock; the screen fields are updated after
     * it is released.
     */
    public final void OooOooO(Bundle params, long timestamp) {
        String name;
        String className;
        synchronized (this.OooOO0o) {
            if (!this.OooOO0O) {
                this.OooO00o.OooO00o().OooOo0O().OooO00o("Cannot log screen view event when the app is in the background.");
                return;
            }
            name = params.getString("screen_name");
            if (name != null && (name.length() <= 0 || name.length() > 100)) {
                this.OooO00o.OooO00o().OooOo0O().OooO0O0("Invalid screen name length for screen view. Length", name.length());
                return;
            }
            className = params.getString("screen_class");
            if (className != null && (className.length() <= 0 || className.length() > 100)) {
                this.OooO00o.OooO00o().OooOo0O().OooO0O0("Invalid screen class length for screen view. Length", className.length());
                return;
            } else if (className == null) {
                className = this.OooO0oO != null ? OooOOo(this.OooO0oO.getClass(), "Activity") : "Activity";
            }
            // The first screen view after a pause is dropped if it repeats the current screen
            oOO0000 screenInfo = this.OooO0OO;
            if (this.OooO0oo && screenInfo != null) {
                this.OooO0oo = false;
                if (oO000O0O.OooO00o(screenInfo.OooO0O0, className) && oO000O0O.OooO00o(screenInfo.OooO00o, name)) {
                    this.OooO00o.OooO00o().OooOo0O().OooO00o("Ignoring call to log screen view event with duplicate parameters.");
                    return;
                }
            }
        }
        this.OooO00o.OooO00o().OooOo00().OooO0OO("Logging screen view with name, class",
                name == null ? "null" : name, className == null ? "null" : className);
        // The previous screen is read before OooO0OO is replaced; the fields are then updated in
        // this order.
        oOO0000 previous = this.OooO0OO == null ? this.OooO0Oo : this.OooO0OO;
        oOO0000 screenInfo = new oOO0000(name, className, this.OooO00o.Oooo0oO().oo000o(), true, timestamp);
        this.OooO0OO = screenInfo;
        this.OooO0Oo = previous;
        this.OooO = screenInfo;
        // The caller's timestamp already lives in the new record as its event time, so the
        // variable is reused for the elapsed-realtime reading the task gets.
        timestamp = this.OooO00o.OooO0OO().OooO0OO();
        this.OooO00o.OooOo0o().OooOoO0(new oOO000o(this, params, screenInfo, previous, timestamp));
    }

    /**
     * Static accessors give the posted Runnables access to private state and steps of a given
     * tracker.
     */
    static oOO0000 OooOOOO(oOO0O000 tracker) {
        return tracker.OooOO0;
    }

    static void OooOOoo(oOO0O000 tracker, oOO0000 screen) {
        tracker.OooOO0 = null;
    }

    static void OooOo00(oOO0O000 tracker, oOO0000 screen, oOO0000 previous, long ts, boolean closeSession, Bundle params) {
        // Runs OooOOO0 without an extra parameters bundle.
        tracker.OooOOO0(screen, previous, ts, closeSession, null);
    }

    static void OooOo0O(oOO0O000 tracker, oOO0000 screen, boolean screenStarted, long ts) {
        // Runs OooOOO for the screen with false as the screen-started flag.
        tracker.OooOOO(screen, false, ts);
    }
}
