/*
 * Base for calls that complete a TaskCompletionSource: OooO0OO runs the subclass's OooO0oo and
 * turns each failure into a task exception. Status failures become an ApiException, and the trySet
 * calls leave a task that has already finished unchanged.
 */
package com.google.android.gms.common.api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

abstract class o000Oo0<T> extends o00000OO {

    protected final com.google.android.gms.tasks.TaskCompletionSource<T> OooO0O0;

    @Override
    public final void OooO00o(Status status) {
        this.OooO0O0.trySetException(new com.google.android.gms.common.api.ApiException(status));
    }

    @Override
    public final void OooO0O0(Exception exception) {
        this.OooO0O0.trySetException(exception);
    }

    @Override
    public final void OooO0OO(o0O0O00<?> client) throws DeadObjectException {
        try {
            this.OooO0oo(client);
        } catch (DeadObjectException deadObjectException) {
            this.OooO00o(o000Oo0.OooO0o0(deadObjectException));
            throw deadObjectException;
        } catch (RemoteException remoteException) {
            this.OooO00o(o000Oo0.OooO0o0(remoteException));
        } catch (RuntimeException runtimeException) {
            this.OooO0O0.trySetException(runtimeException);
        }
    }

    protected abstract void OooO0oo(o0O0O00<?> client) throws RemoteException;

    public o000Oo0(int registrationId, com.google.android.gms.tasks.TaskCompletionSource<T> completionSource) {
        super(registrationId);
        this.OooO0O0 = completionSource;
    }
}
