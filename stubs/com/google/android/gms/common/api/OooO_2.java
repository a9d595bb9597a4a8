// Stand-in for the Play services GoogleApi (play-services-base), not served here: the base of an API
// client; its calls run through the GoogleApiManager.
package com.google.android.gms.common.api;

import android.accounts.Account;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.api.internal.Oooo0;
import com.google.android.gms.common.api.internal.o000;
import com.google.android.gms.common.api.internal.o0O0O00;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;

public class OooO_2<O extends com.google.android.gms.common.api.OooO00o_2.OooO0o_2> {
    protected final com.google.android.gms.common.api.internal.OooO_2 manager;
    private final Context context;
    private final String attributionTag;
    private final com.google.android.gms.common.api.OooO00o_2<O> api;
    private final O options;
    private final ApiKey<O> apiKey;
    private final Looper looper;
    private final int clientId;

    public OooO_2(Context context, com.google.android.gms.common.api.OooO00o_2<O> api, O options, OooO00o_2 settings) {
        Preconditions.checkNotNull(context, "Null context is not permitted.");
        Preconditions.checkNotNull(api, "Api must not be null.");
        Preconditions.checkNotNull(settings, "Settings must not be null; use Settings.DEFAULT_SETTINGS instead.");
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The attribution tag is always null in this stub, while Play services takes it from the
        // context on Android 11 and later.
        this.attributionTag = null;
        this.api = api;
        this.options = options;
        this.looper = settings.looper;
        this.apiKey = ApiKey.getSharedApiKey(api, options, attributionTag);
        this.manager = com.google.android.gms.common.api.internal.OooO_2.getInstance(this.context);
        this.clientId = manager.nextClientId();
        manager.registerApi(this);
    }

    private <A extends com.google.android.gms.common.api.OooO00o_2.OooO0O0_2, TResult> Task<TResult> doExecute(int methodType, Oooo0<A, TResult> call) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        manager.execute(this, methodType, call, source);
        return source.getTask();
    }

    public <A extends com.google.android.gms.common.api.OooO00o_2.OooO0O0_2, TResult> Task<TResult> OooO0o0(Oooo0<A, TResult> call) {
        return doExecute(0, call);
    }

    public <A extends com.google.android.gms.common.api.OooO00o_2.OooO0O0_2, TResult> Task<TResult> OooO0Oo(Oooo0<A, TResult> call) {
        return doExecute(1, call);
    }

    protected com.google.android.gms.common.internal.OooO_2 createClientSettings() {
        // This stub never sets an account or scopes, while Play services takes them from options
        // that carry a sign-in account or an account.
        Account account = null;
        return new com.google.android.gms.common.internal.OooO_2(account, Collections.emptySet(), context.getPackageName(), context.getClass().getName());
    }

    public final com.google.android.gms.common.api.OooO00o_2.OooOO0_2 OooO(Looper looper, o0O0O00<O> connectionManager) {
        return api.OooO00o().OooO00o(context, looper, createClientSettings(), options, connectionManager, connectionManager);
    }

    public final ApiKey<O> OooO0o() {
        return apiKey;
    }

    public final int OooO0oo() {
        return clientId;
    }

    public final o000 OooOO0(Context context, Handler handler) {
        return new o000(context, handler, createClientSettings());
    }

    public final Context getApplicationContext() {
        return context;
    }

    public final Looper getLooper() {
        return looper;
    }

    /** How an API's calls are run. */
    public static class OooO00o_2 {
        public static final OooO00o_2 OooO00o = new OooO00o_2(Looper.getMainLooper());

        final Looper looper;

        private OooO00o_2(Looper looper) {
            this.looper = looper;
        }
    }
}
