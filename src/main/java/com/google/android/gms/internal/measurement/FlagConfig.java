/*
 * Holds the settings shared by a group of flags and also builds them: each typed factory method
 * creates a flag of matching type bound to this config. Instances are never changed after
 * construction; enableGservices and skipGservices each return a new copy with one more boolean
 * set, keeping the URI.
 */
package com.google.android.gms.internal.measurement;

import android.net.Uri;

public final class FlagConfig {
    final String tag = null;

    /**
     * Keeps the current skipGservicesFlag, so calling this and skipGservices in either order gives
     * a config with both options set.
     */
    public final FlagConfig enableGservices() {
        if (!this.prefix.isEmpty()) {
            throw new IllegalStateException("Cannot set GServices prefix and skip GServices");
        }
        return new FlagConfig(null, this.uri, this.prefix, this.fallbackPrefix, true, false, this.skipGservicesFlag, false, null);
    }

    final String prefix;
    /**
     * Boxes the primitive default so the flag can hold it as an object; longFlag and booleanFlag
     * do the same.
     */
    public final oOo0o0oO doubleFlag(String flagName, double defaultValue) {
        return new DoubleFlag(this, flagName, Double.valueOf(defaultValue), true);
    }

    final String fallbackPrefix;
    final Uri uri;
    final boolean gservicesOnly;

    public final oOo0o0oO longFlag(String flagName, long defaultValue) {
        return new LongFlag(this, flagName, Long.valueOf(defaultValue), true);
    }

    final boolean skipGservicesFlag;

    public final oOo0o0oO booleanFlag(String flagName, boolean defaultValue) {
        return new BooleanFlag(this, flagName, Boolean.valueOf(defaultValue), true);
    }

    public final oOo0o0oO stringFlag(String flagName, String defaultValue) {
        return new StringFlag(this, flagName, defaultValue, true);
    }

    final Marker extension;
    final boolean debugFlag;
    final boolean other;

    /**
     * Starts with an empty prefix and every option off; callers chain enableGservices or
     * skipGservices to turn options on.
     */
    public FlagConfig(Uri uri) {
        this(null, uri, "", "", false, false, false, false, null);
    }

    /**
     * Only uri, gservicesOnly and skipGservicesFlag come from the arguments; prefix and
     * fallbackPrefix are always "", debugFlag and other false, extension null.
     */
    private FlagConfig(String tag, Uri uri, String prefix, String fallbackPrefix, boolean gservicesOnly, boolean debugFlag, boolean skipGservicesFlag, boolean other, Marker marker) {
        this.uri = uri;
        this.prefix = "";
        this.fallbackPrefix = "";
        this.gservicesOnly = gservicesOnly;
        this.debugFlag = false;
        this.skipGservicesFlag = skipGservicesFlag;
        this.other = false;
        this.extension = null;
    }

    /**
     * Keeps the current gservicesOnly value, so a config created by enableGservices stays that way
     * here.
     */
    public final FlagConfig skipGservices() {
        return new FlagConfig(null, this.uri, this.prefix, this.fallbackPrefix, this.gservicesOnly, false, true, false, null);
    }
}
