/*
 * Resolves one configurable flag value lazily and caches it against a global generation counter.
 * OooO0o0 must run first: it stores the context and bumps the counter. OooO0Oo also bumps it and
 * is handed to the value sources as a callback, so any invalidation makes every flag re-resolve on
 * its next read. OooO0O0 tries the configured source, then the oOo000Oo source, then the default.
 * An available ExperimentLookup then overrides that result, and raw values pass through the
 * subclass's OooO00o conversion.
 */
package com.google.android.gms.internal.measurement;

import android.content.Context;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

@SuppressWarnings("all")
public abstract class oOo0o0oO {

    public final static int OooO0o = 0;

    private static final Object OooO00o = new Object();

    /**
     * Context holder published by OooO0o0; OooO0O0 throws IllegalStateException while it is still
     * null.
     */
    private static volatile FlagContext OooO0O0;

    private static final AtomicReference OooO0OO = new AtomicReference();

    /**
     * Global generation counter; it starts at 0 and only increases, and each increment invalidates
     * every flag's cached value.
     */
    private static final AtomicInteger OooO0o0 = new AtomicInteger();

    final FlagConfig OooO0oO;

    final String OooO0oo;

    private final Object OooO;

    private volatile int OooOO0;
    private volatile Object OooOO0O;

    private final boolean OooOO0o;

    oOo0o0oO(FlagConfig flagConfig, String flagName, Object defaultValue, boolean nameRequired, Placeholder placeholder){
        // Starting at -1 keeps the cache stale even at generation 0, so the first OooO0O0 call
        // always resolves.
        this.OooOO0 = -1;

        if(flagConfig.uri == null){
            throw new IllegalArgumentException("Must pass a valid SharedPreferences file name or ContentProvider URI");
        }

        this.OooO0oO = flagConfig;
        this.OooO0oo = flagName;
        this.OooO = defaultValue;
        this.OooOO0o = (boolean) true;
    }

    public final static void OooO0Oo(){
        OooO0o0.incrementAndGet();
    }

    public final static void OooO0o0(Context context){

        if(OooO0O0 == null){

            synchronized (OooO00o){

                if(OooO0O0 == null){

                    synchronized (OooO00o){

                        FlagContext wrapper = OooO0O0;
                        // The application context replaces the given one whenever it is non-null;
                        // otherwise the given context is stored as is.
                        Context applicationContext = context.getApplicationContext();

                        if(applicationContext != null){
                            context = applicationContext;
                        }

                        if(wrapper != null && wrapper.getContext() == context){
                            return;
                        }

                        oO00o000.OooO0Oo();
                        ooOOO0Oo.OooO0O0();
                        oOo000Oo.OooO0Oo();

                        oO0o0000 contextSupplier = oOO00000.OooO00o(new ContextSupplier(context));

                        oO00Oo00 contextWrapper = new oO00Oo00(context, contextSupplier);
                        // The context is published before the counter is bumped, so a flag that
                        // sees the new generation also finds the context set.
                        OooO0O0 = contextWrapper;
                        OooO0o0.incrementAndGet();
                    }
                }
            }
        }
    }

    public final Object OooO0O0() {
        boolean valuePresent = this.OooOO0o;
        if(!valuePresent)Objects.requireNonNull(this.OooO0oo, "flagName must not be null");
        Object value = null;
        // The counter is read once and later stored with the value; if OooO0Oo runs during
        // resolution, the counter moves past the stored generation and the next read resolves
        // again.
        int latestGeneration = OooO0o0.get();

        // Checked again under the instance lock so only one thread resolves per generation, while
        // readers whose cache is current skip locking.
        if (this.OooOO0 < latestGeneration) {
            synchronized (this) {
                if (this.OooOO0 < latestGeneration) {
                    FlagContext ctxtProv = OooO0O0;
                    if (ctxtProv == null) {
                        throw new IllegalStateException("Must call PhenotypeFlag.init() first");
                    }
                    FlagConfig ctxt = this.OooO0oO;

                    boolean bypassMode = ctxt.gservicesOnly;
                    final oOo00o0o sp;

                    if (ctxt.uri != null) {//uri non-null

                        boolean isDevMode = ctxt.debugFlag;
                        // When oOo000o0.OooO00o returns false for this context and uri, the
                        // configured source is skipped and lookup falls through to the next step.
                        if(!oOo000o0.OooO00o(ctxtProv.getContext(), ctxt.uri)){
                            sp = null;
                        }else{
                            sp = oO00o000.OooO00o(ctxtProv.getContext().getContentResolver(), ctxt.uri, oOo0o0oO::OooO0Oo);
                        }

                    } else {//uri == null
                        String prefsName = ctxt.tag;
                        sp = ooOOO0Oo.OooO00o(ctxtProv.getContext(), null, oOo0o0oO::OooO0Oo);
                    }

                    if (sp == null) {
                        value = null;
                    }else{

                        // The source is queried by the plain flag name; a found raw value goes
                        // through the subclass conversion, and a null conversion result also
                        // counts as not found.
                        String fName = OooO0OO();
                        Object foundValue = sp.OooOo0o(fName);

                        if (foundValue != null) {
                            value = OooO00o(foundValue);
                        }else{
                            value = null;
                        }
                    }

                    if (value == null) {

                        if(!ctxt.skipGservicesFlag){

                            String targetName = this.OooO0oo;
                            if(ctxt.skipGservicesFlag){
                                targetName = null;
                            }

                            // Second source, obtained from the context through oOo000Oo and
                            // queried by the same flag name; if it also yields nothing, the
                            // default is used.
                            Object probedValue = oOo000Oo.OooO00o(ctxtProv.getContext()).OooOo0o(targetName);

                            if(probedValue != null){
                                value = OooO00o(probedValue);
                            }else{
                                value = null;
                            }

                        }else{
                            value = null;
                        }

                        if(value == null){

                            value = this.OooO;
                        }
                    }

                    // An available ExperimentLookup overrides whatever the sources produced: if
                    // the configured source yields a value but the lookup returns null for this
                    // uri, prefix and name, the flag still ends up at its default.
                    oO0OO0O oValue = (oO0OO0O) ctxtProv.getContextProvider().OooO00o();
                    boolean isPresent = oValue.OooO0O0();

                    if(isPresent){
                        ExperimentLookup experimentLookup = (ExperimentLookup) oValue.OooO00o();
                        String flagPrefix = ctxt.prefix;
                        String flagName = this.OooO0oo;
                        String output = experimentLookup.getString(ctxt.uri, null, flagPrefix, flagName);

                        if(output == null){
                            value = this.OooO;
                        }else{
                            value = OooO00o(output);
                        }
                    }

                    // The value is written before the generation, so a reader that sees the new
                    // generation outside the lock returns this value rather than an older one.
                    this.OooOO0O = value;
                    this.OooOO0 = latestGeneration;
                }
            }
        }
        return this.OooOO0O;
    }

    /**
     * Returns the flag name unchanged; the configured prefix is not applied to it.
     */
    public final String OooO0OO(){
        String fPrefix = this.OooO0oO.prefix;
        return this.OooO0oo;
    }

    /**
     * Converts a raw value from a source or the experiment lookup into the flag's type; a null
     * result counts as not found, except in the experiment branch, where it is stored as is.
     */
    abstract Object OooO00o(Object value);
}
