/*
 * Holds a tri-state value (granted, denied or unset) for each OooOOO0_2 consent type in an
 * EnumMap, where null means unset. Instances are built from two Booleans, from a Bundle whose
 * string values for each type's OooOOoo key are "granted" or "denied", or from a compact string
 * that OooO0O0 parses and OooO0oo writes. No shown method changes the map after construction, so
 * OooO0OO and OooO0Oo return new instances when combining two settings. OooOO0o reports whether
 * this instance denies a type that another does not, and equals and hashCode compare the per-type
 * tri-state rather than the raw map.
 */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.Set;

public final class OooOOO {

    /**
     * Per-type state; a missing key and a stored null both read as unset, since EnumMap.get
     * returns null in either case.
     */
    private final EnumMap OooO0O0;

    /**
     * Tri-state code: null gives 0, true gives 1, false gives 2, so equals and hashCode keep
     * unset, granted and denied distinct.
     */
    static final int OooOOO0(Boolean bool) {
        if (bool == null) {
            return 0;
        }
        return bool.booleanValue() ? 1 : 2;
    }

    /**
     * Stores both values even when null, so both keys are present; two nulls give the all-unset
     * state used for OooO00o.
     */
    public OooOOO(Boolean bool, Boolean bool2) {
        EnumMap enumMap = new EnumMap(OooOOO0_2.class);
        this.OooO0O0 = enumMap;
        enumMap.put(OooOOO0_2.AD_STORAGE, bool);
        enumMap.put(OooOOO0_2.ANALYTICS_STORAGE, bool2);
    }

    /**
     * Copies the entries into a fresh map, so later puts on the argument do not reach this
     * instance.
     */
    public OooOOO(EnumMap enumMap) {
        EnumMap enumMap2 = new EnumMap(OooOOO0_2.class);
        this.OooO0O0 = enumMap2;
        enumMap2.putAll(enumMap);
    }

    /**
     * A null bundle yields the shared all-unset OooO00o; otherwise each type's string goes through
     * OooOOO, so an absent key or any text other than "granted"/"denied" becomes unset.
     */
    public static OooOOO OooO00o(Bundle bundle) {
        if (bundle == null) {
            return OooO00o;
        }
        EnumMap enumMap = new EnumMap(OooOOO0_2.class);
        for (OooOOO0_2 consentType : OooOOO0_2.values()) {
            enumMap.put(consentType, OooOOO(bundle.getString(consentType.OooOOoo)));
        }
        return new OooOOO(enumMap);
    }

    public static OooOOO OooO0O0(String str) {
        EnumMap enumMap = new EnumMap(OooOOO0_2.class);
        if (str != null) {
            // Characters after the two-character prefix hold one state per type
            for (int i = 0; i < 2; i++) {
                OooOOO0_2 consentType = OooOOO0_2.OooOOo0[i];
                int i2 = i + 2;
                // The first two characters are skipped unchecked and a null string gives an empty
                // map. Example: "G10" sets the type at OooOOo0[0] to FALSE from index 2, while
                // index 3 is past the end, so the second type gets no key and reads as unset.
                if (i2 < str.length()) {
                    char chars = str.charAt(i2);
                    Boolean bool = null;
                    // Only '0' and '1' are recognised; any other character, such as the '-'
                    // written by OooO0oo, stores null.
                    if (chars != '0') {
                        if (chars == '1') {
                            bool = Boolean.TRUE;
                        }
                    } else {
                        bool = Boolean.FALSE;
                    }
                    enumMap.put(consentType, bool);
                }
            }
        }
        return new OooOOO(enumMap);
    }

    /**
     * Returns the first present value, in values() order, that is neither "granted" nor "denied",
     * or null when every present value parses. The bundle must not be null, because containsKey is
     * called on it directly.
     */
    public static String OooO0oO(Bundle bundle) {
        for (OooOOO0_2 consentType : OooOOO0_2.values()) {
            if (bundle.containsKey(consentType.OooOOoo)) {
                String string = bundle.getString(consentType.OooOOoo);
                if (string != null && OooOOO(string) == null) {
                    return string;
                }
            }
        }
        return null;
    }

    /**
     * Exact, case-sensitive match; any other text, including null, gives null.
     */
    private static Boolean OooOOO(String str) {
        if (str == null) {
            return null;
        }
        if (str.equals("granted")) {
            return Boolean.TRUE;
        }
        if (str.equals("denied")) {
            return Boolean.FALSE;
        }
        return null;
    }

    /**
     * Unset counts as allowed: the result is false only when the stored value is FALSE.
     */
    public final boolean OooO(OooOOO0_2 consentType) {
        Boolean bool = (Boolean) this.OooO0O0.get(consentType);
        if (bool == null) {
            return true;
        }
        return bool.booleanValue();
    }

    /**
     * Shared instance with both types unset; OooO00o(Bundle) returns it for a null bundle.
     */
    public static final OooOOO OooO00o = new OooOOO((Boolean) null, (Boolean) null);

    /**
     * Per type, an unset side takes the other side's value, and otherwise the result is true only
     * if both are true. Example: TRUE with FALSE gives FALSE; null with TRUE gives TRUE.
     */
    public final OooOOO OooO0OO(OooOOO consentSettings) {
        EnumMap enumMap = new EnumMap(OooOOO0_2.class);
        for (OooOOO0_2 consentType : OooOOO0_2.values()) {
            Boolean bool = (Boolean) this.OooO0O0.get(consentType);
            Boolean bool2 = (Boolean) consentSettings.OooO0O0.get(consentType);
            if (bool == null) {
                bool = bool2;
            } else if (bool2 != null) {
                bool = Boolean.valueOf(bool.booleanValue() && bool2.booleanValue());
            }
            enumMap.put(consentType, bool);
        }
        return new OooOOO(enumMap);
    }

    /**
     * Keeps this instance's value for each type and falls back to the argument's only where this
     * one is unset, so this side wins.
     */
    public final OooOOO OooO0Oo(OooOOO consentSettings) {
        EnumMap enumMap = new EnumMap(OooOOO0_2.class);
        for (OooOOO0_2 consentType : OooOOO0_2.values()) {
            Boolean bool = (Boolean) this.OooO0O0.get(consentType);
            if (bool == null) {
                bool = (Boolean) consentSettings.OooO0O0.get(consentType);
            }
            enumMap.put(consentType, bool);
        }
        return new OooOOO(enumMap);
    }

    public final Boolean OooO0o() {
        return (Boolean) this.OooO0O0.get(OooOOO0_2.ANALYTICS_STORAGE);
    }

    public final Boolean OooO0o0() {
        return (Boolean) this.OooO0O0.get(OooOOO0_2.AD_STORAGE);
    }

    /**
     * Writes "G1" plus one character per type in OooOOo0 order: '1' granted, '0' denied, '-'
     * unset. Example: first type granted and second unset gives "G11-", which OooO0O0 reads back
     * to the same states.
     */
    public final String OooO0oo() {
        StringBuilder sb = new StringBuilder("G1");
        for (int i = 0; i < 2; i++) {
            OooOOO0_2 consentType = OooOOO0_2.OooOOo0[i];
            Boolean bool = (Boolean) this.OooO0O0.get(consentType);
            sb.append(bool == null ? '-' : bool.booleanValue() ? '1' : '0');
        }
        return sb.toString();
    }

    /**
     * Checks only the types that have a key here; a type without a key is unset and could not make
     * OooOO0o return true anyway.
     */
    public final boolean OooOO0O(OooOOO consentSettings) {
        Set keySet = this.OooO0O0.keySet();
        return OooOO0o(consentSettings, (OooOOO0_2[]) keySet.toArray(new OooOOO0_2[0]));
    }

    /**
     * Returns true as soon as a listed type is FALSE here but TRUE or unset in the argument.
     * Example: this FALSE, other null gives true; both FALSE gives false for that type.
     */
    public final boolean OooOO0o(OooOOO consentSettings, OooOOO0_2... consentTypeArr) {
        for (OooOOO0_2 consentType : consentTypeArr) {
            Boolean bool = (Boolean) this.OooO0O0.get(consentType);
            Boolean bool2 = (Boolean) consentSettings.OooO0O0.get(consentType);
            if (bool == Boolean.FALSE && bool2 != Boolean.FALSE) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal when every type has the same tri-state code, so a missing key and an explicit null
        // match.
        if (!(obj instanceof OooOOO)) {
            return false;
        }
        OooOOO consentSettings = (OooOOO) obj;
        for (OooOOO0_2 consentType : OooOOO0_2.values()) {
            if (OooOOO0((Boolean) this.OooO0O0.get(consentType)) != OooOOO0((Boolean) consentSettings.OooO0O0.get(consentType))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Folds each type's code in values() order starting from 17, consistent with equals; with two
     * types both unset, this gives (17*31+0)*31+0 = 16337.
     */
    @Override
    public final int hashCode() {
        Iterator it = Arrays.asList(OooOOO0_2.values()).iterator();
        int i = 17;
        while (it.hasNext()) {
            i = (i * 31) + OooOOO0((Boolean) this.OooO0O0.get(it.next()));
        }
        return i;
    }

    /**
     * Lists every type as NAME=granted, denied or uninitialized after the "settings: " prefix; z
     * suppresses the ", " separator before the first entry.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("settings: ");
        boolean z = true;
        for (OooOOO0_2 consentType : OooOOO0_2.values()) {
            if (z) {
                z = false;
            } else {
                sb.append(", ");
            }
            sb.append(consentType.name());
            sb.append("=");
            Boolean bool = (Boolean) this.OooO0O0.get(consentType);
            if (bool == null) {
                sb.append("uninitialized");
            } else {
                sb.append(true != bool.booleanValue() ? "denied" : "granted");
            }
        }
        return sb.toString();
    }

    /**
     * Returns whether the first argument is at most the second; it touches no instance state.
     */
    public static boolean OooOO0(int i, int i1) {
        return i <= i1;
    }
}
