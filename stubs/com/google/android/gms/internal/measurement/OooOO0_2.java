// Stand-in for the measurement SDK's interpreter block of values (play-services-measurement), not
// served here: holds its values and hands them out by index, undefined past the end.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class OooOO0_2 {
    private final List<o00O0O> values;

    public OooOO0_2(List<o00O0O> values) {
        this.values = new ArrayList<>(values);
    }

    /** The indices of the values, in order. */
    public final Iterator OooOo00() {
        List<Integer> indices = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            indices.add(i);
        }
        return indices.iterator();
    }

    public final o00O0O OooOOo0(int index) {
        return index >= 0 && index < values.size() ? values.get(index) : o00O0O.OooO0Oo;
    }
}
