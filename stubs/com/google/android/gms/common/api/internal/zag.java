// Stand-in for the Play services TaskApiCall runner (play-services-base), not served here: queues a
// TaskApiCall in the manager and completes its Task.
package com.google.android.gms.common.api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class zag<ResultT> extends o00000OO {
    private final Oooo0 call;
    private final TaskCompletionSource<ResultT> source;

    public zag(int methodType, Oooo0 call, TaskCompletionSource<ResultT> source) {
        super(methodType);
        this.call = call;
        this.source = source;
        if (methodType == 2 && call.shouldAutoResolveMissingFeatures()) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final void OooO0OO(o0O0O00<?> manager) throws DeadObjectException {
        try {
            call.OooO0O0(manager.OooOOoo(), source);
        } catch (DeadObjectException e) {
            throw e;
        } catch (RemoteException e) {
            OooO00o(o000O0Oo.OooO0o0(e));
        } catch (RuntimeException e) {
            source.trySetException(e);
        }
    }

    @Override
    public final void OooO0Oo(PendingResultManager manager, boolean connected) {
        manager.trackTask(source, connected);
    }

    @Override
    public final void OooO0O0(Exception exception) {
        source.trySetException(exception);
    }

    @Override
    public final void OooO00o(Status status) {
        // The status is always wrapped in a plain ApiException; the library maps it through a
        // StatusExceptionMapper, which by default gives a ResolvableApiException when the status
        // has a resolution.
        source.trySetException(new ApiException(status));
    }

    @Override
    public final boolean OooO0o(o0O0O00<?> manager) {
        return call.shouldAutoResolveMissingFeatures();
    }

    @Override
    public final Feature[] OooO0oO(o0O0O00<?> manager) {
        return call.getFeatures();
    }
}
