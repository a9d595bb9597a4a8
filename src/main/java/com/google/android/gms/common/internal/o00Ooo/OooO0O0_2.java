/*
 * Task body holding one TelemetryData: when run with a connected client and a
 * TaskCompletionSource, it forwards the data through the client's service proxy and then completes
 * the task with a null result.
 */
package com.google.android.gms.common.internal.o00Ooo;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.OooOo;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class OooO0O0_2 implements OooOo {
    public final TelemetryData OooO00o;

    @Override
    public final void OooO00o(Object client, Object completer) throws RemoteException {
        TelemetryData data = this.OooO00o;
        com.google.android.gms.common.internal.OooO0o_2 gmsClient = (OooO_2) client;
        TaskCompletionSource completionSource = (TaskCompletionSource) completer;
        int version = OooO0o_2.OooOOO;
        ((OooO00o_2) gmsClient.OooOooO()).o00oOOOo(data);
        // The result is set only after the proxy call returns; if o00oOOOo throws RemoteException,
        // the source is left incomplete and the exception propagates to the caller.
        completionSource.setResult(null);
    }

    public OooO0O0_2(TelemetryData data) {
        this.OooO00o = data;
    }
}
