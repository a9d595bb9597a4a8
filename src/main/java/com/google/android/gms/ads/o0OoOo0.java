/*
 * Holds two int settings, a content-rating string and a list of test device ids, and is created
 * through the nested builder OooO00o_2. The builder starts both ints at -1 and the string at null.
 * The getters turn a null rating into an empty string and return the list as a new ArrayList copy.
 */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class o0OoOo0 {

    /**
     * A fixed list of rating strings in the order MA, T, PG, G; because it comes from
     * Arrays.asList, adding or removing elements throws an exception.
     */
    public static final List<String> OooO00o = Arrays.asList("MA", "T", "PG", "G");

    private final int OooO0O0;

    private final int OooO0OO;

    private final String OooO0Oo;
    private final List<String> OooO0o0;

    o0OoOo0(int childDirectedTreatment, int publisherPrivacyPersonalizationState,
            String maxAdContentRating, List<String> testDeviceIds,
            o00000O0 tag) {
        this.OooO0O0 = childDirectedTreatment;
        this.OooO0OO = publisherPrivacyPersonalizationState;
        this.OooO0Oo = maxAdContentRating;
        // The list is stored as received, so here it is the builder's own ArrayList, not a copy.
        this.OooO0o0 = testDeviceIds;
    }

    public int OooO0O0() {
        return OooO0O0;
    }

    public int OooO0OO() {
        return OooO0OO;
    }

    public String OooO00o() {
        return OooO0Oo == null ? "" : OooO0Oo;
    }

    public List<String> OooO0Oo() {
        // Returns a copy, so a caller that edits the result does not change the stored list.
        return new ArrayList<>(OooO0o0);
    }

    public static class OooO00o_2 {
        private int OooO00o;
        private int OooO0O0;
        private String OooO0OO;
        private final List<String> OooO0Oo = new ArrayList<>();

        public OooO00o_2() {
            // These are the starting values; with the rating left null, OooO00o() on the built
            // object returns an empty string.
            OooO00o = -1;
            OooO0O0 = -1;
            OooO0OO = null;
        }

        public o0OoOo0 OooO00o() {
            // Passes null for the o00000O0 parameter, which the constructor ignores.
            return new o0OoOo0(OooO00o,
                    OooO0O0, OooO0OO, OooO0Oo,
                    null);
        }

    }
}
