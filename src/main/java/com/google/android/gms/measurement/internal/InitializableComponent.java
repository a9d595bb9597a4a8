/*
 * Base for components that are initialized once, tracked by a private flag; initialize and
 * forceInitialize both throw on a second call, and checkInitialized guards later use.
 */
package com.google.android.gms.measurement.internal;

abstract class InitializableComponent extends oO0O0OoO {
    private boolean initialized;

    InitializableComponent(ooo0Oo0 componentContext) {
        super(componentContext);
        this.OooO00o.OooO0oO();
    }

    final boolean isInitialized() {
        if (this.initialized) {
            return true;
        }
        return false;
    }

    protected final void checkInitialized() {
        if (!isInitialized()) {
            throw new IllegalStateException("Not initialized");
        }
    }

    protected void onInitialize() {
    }

    protected abstract boolean tryInitialize();

    /**
     * The flag is set only when tryInitialize returns false; a true return leaves the component
     * uninitialized, so initialize can be called again.
     */
    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        } else if (!tryInitialize()) {
            this.OooO00o.OooO0o0();
            this.initialized = true;
        }
    }

    public final void forceInitialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // Runs the onInitialize hook, empty by default, then marks the component initialized
        // without consulting tryInitialize.
        onInitialize();
        this.OooO00o.OooO0o0();
        this.initialized = true;
    }
}
