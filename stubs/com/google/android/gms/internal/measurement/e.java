// Stand-in for the measurement SDK's message builder base (its copy of protobuf lite's
// GeneratedMessageLite.Builder), not served here. The builder sets fields on its own message; a built
// message is not changed afterwards: the next set works on a copy.
package com.google.android.gms.internal.measurement;

public abstract class e {
    protected h OooOOOo;
    private boolean built;

    protected e(h defaultInstance) {
        this.OooOOOo = (h) defaultInstance.OooOoo(4, null, null);
    }

    /** Copy on write: called before each field is set. */
    protected final void OooOo00() {
        if (built) {
            OooOOOo = OooOOOo.copy();
            built = false;
        }
    }

    /** Builds the message. */
    public final h OooOOo0() {
        built = true;
        return OooOOOo;
    }
}
