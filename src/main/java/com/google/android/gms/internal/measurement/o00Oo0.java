/*
 * Holds a statement name and a list of arguments as an o00O0O value. Converting it to Boolean,
 * Double or String, or evaluating it, throws IllegalStateException. Its iterator accessor returns
 * null, and its self accessor returns this object. Equality and hash use the name and the argument
 * list contents.
 */
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A named statement with its arguments; it cannot be evaluated or converted. */
public final class o00Oo0 implements o00O0O {
    private final String OooOOOO;
    private final ArrayList OooOOOo;

    public o00Oo0(String name, List list) {
        super();
        this.OooOOOO = name;
        // The arguments are copied into a fresh list, so later changes to the caller's list do not
        // reach this statement; a null list throws.
        this.OooOOOo = new ArrayList();
        this.OooOOOo.addAll(list);
    }

    @Override
    public final Boolean OooO() {
        throw new IllegalStateException("Statement cannot be cast as Boolean");
    }

    @Override
    public final Double OooO0o() {
        throw new IllegalStateException("Statement cannot be cast as Double");
    }

    @Override
    public final o00O0O OooOOO(String name, o0oo0000 context, List list) {
        throw new IllegalStateException("Statement is not an evaluated entity");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof o00Oo0)) {
            return false;
        }
        o00Oo0 other = (o00Oo0) object;
        String name = this.OooOOOO;
        if (name != null ? !name.equals(other.OooOOOO) : other.OooOOOO != null) {
            return false;
        }
        return this.OooOOOo.equals(other.OooOOOo);
    }

    @Override
    public final String OooO0oO() {
        throw new IllegalStateException("Statement cannot be cast as String");
    }

    @Override
    public final int hashCode() {
        String name = this.OooOOOO;
        // For a null name and no arguments this is 0 * 31 + 1 = 1, since an empty list hashes to
        // 1.
        return ((name != null) ? name.hashCode() : 0) * 31 + this.OooOOOo.hashCode();
    }

    @Override
    public final Iterator OooOO0o() {
        return null;
    }

    public final String OooO00o() {
        return OooOOOO;
    }

    /**
     * This returns the internal list itself, so changes made through it alter equality and hash.
     */
    public final ArrayList OooO0O0() {
        return OooOOOo;
    }

    @Override
    public final o00O0O OooO0oo() {
        return this;
    }
}
