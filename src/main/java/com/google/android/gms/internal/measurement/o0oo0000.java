/*
 * Variable scope chained to a parent scope, with an interpreter OooO0O0 that every child made by
 * OooO00o shares. Lookups walk from this scope up through its parents. OooO0o0 defines a name
 * locally, and OooO0o defines it and locks it so later writes in this scope are ignored. OooO0oO
 * assigns into the nearest scope that already holds the name. Passing a null value removes the
 * local binding instead of storing null.
 */
package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class o0oo0000 {
    public final o0oo0000 OooO00o;
    final o0OO00O OooO0O0;
    /**
     * Local bindings from name to value.
     */
    final Map OooO0OO;
    /**
     * Names locked by OooO0o; writes to them in this scope are dropped.
     */
    final Map OooO0Oo;

    public o0oo0000(o0oo0000 parent, o0OO00O interpreter) {
        this.OooO0OO = new HashMap();
        this.OooO0Oo = new HashMap();
        this.OooO00o = parent;
        this.OooO0O0 = interpreter;
    }

    public final o0oo0000 OooO00o() {
        return new o0oo0000(this, this.OooO0O0);
    }

    public final o00O0O OooO0O0(o00O0O value) {
        return this.OooO0O0.OooO00o(this, value);
    }

    /**
     * Evaluates the block's items in iterator order and stops at the first result that is an
     * OooOOO0_2. It returns that result, or the last one. An empty block returns o00O0O.OooO0Oo.
     */
    public final o00O0O OooO0OO(OooOO0_2 block) {
        o00O0O result = o00O0O.OooO0Oo;
        // Java iterator of ints over indices.
        Iterator iterator = block.OooOo00();
        while (iterator.hasNext()) {
            int i = ((Integer) iterator.next()).intValue();
            o00O0O value = block.OooOOo0(i);
            result = this.OooO0O0.OooO00o(this, value);
            if (result instanceof OooOOO0_2) {
                break;
            }
        }
        return result;
    }

    public final o00O0O OooO0Oo(String name) {
        if (this.OooO0OO.containsKey(name)) {
            return (o00O0O) this.OooO0OO.get(name);
        }
        o0oo0000 parent = this.OooO00o;
        if (parent != null) {
            return parent.OooO0Oo(name);
        }
        // Reached only when no scope in the whole chain binds the name.
        throw new IllegalArgumentException(String.format("%s is not defined", name));
    }

    /**
     * The value is stored before the key is locked; locking first would make OooO0o0 return
     * without storing it.
     */
    public final void OooO0o(String key, o00O0O value) {
        OooO0o0(key, value);
        this.OooO0Oo.put(key, Boolean.TRUE);
    }

    public final void OooO0o0(String key, o00O0O value) {
        // Locked keys ignore every write, including a null removal.
        if (this.OooO0Oo.containsKey(key)) {
            return;
        }
        if (value == null) {
            this.OooO0OO.remove(key);
        } else {
            this.OooO0OO.put(key, value);
        }
    }

    /**
     * Example: if the parent holds x and this scope does not, the parent's x is updated. If this
     * scope holds x, it is updated here even when the parent also has x. If no scope holds it, x
     * is created here.
     */
    public final void OooO0oO(String key, o00O0O value) {
        // Assigns in the nearest enclosing scope that already defines the name.
        if (!this.OooO0OO.containsKey(key) && this.OooO00o != null && this.OooO00o.OooO0oo(key)) {
             this.OooO00o.OooO0oO(key, value);
             return;
        }

        if (this.OooO0Oo.containsKey(key)) {
            return;
        }
        if (value == null) {
            this.OooO0OO.remove(key);
        } else {
            this.OooO0OO.put(key, value);
        }
    }

    public final boolean OooO0oo(String name) {
        if (this.OooO0OO.containsKey(name)) {
            return true;
        }
        o0oo0000 parent = this.OooO00o;
        if (parent != null) {
            return parent.OooO0oo(name);
        }
        return false;
    }
}
