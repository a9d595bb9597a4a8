/*
 * Subclasses run against a manager through OooO0OO, receive failures through OooO00o (Status) or
 * OooO0O0 (Exception), and handle OooO0Oo; the int id is fixed at construction.
 */
package com.google.android.gms.common.api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * A base class for GMS API calls.
 */
public abstract class o000O0Oo {

    public final int OooO00o;

    /**
     * Builds a status with code 19 from the exception's simple class name, a colon and its
     * localized message, giving for example "DeadObjectException: null" when the message is null.
     */
    static Status OooO0o0(RemoteException exception) {
        var name = exception.getClass().getSimpleName();
        var reason = exception.getLocalizedMessage();
        return new Status(19, name + ": " + reason);
    }

    public abstract void OooO0OO(o0O0O00<?> manager) throws DeadObjectException;

    public abstract void OooO0Oo(PendingResultManager manager, boolean connected);

    public abstract void OooO0O0(Exception exception);

    public abstract void OooO00o(Status status);
    
    public o000O0Oo(int clientId) {
        this.OooO00o = clientId;
    }
}
