/*
 * Receives a Status and a zzc result; AppSetIdCallbackStub calls onResult when binder transaction
 * code 1 arrives.
 */
package app.appset;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.appset.zzc;
import com.google.android.gms.common.api.Status;

public interface AppSetIdCallback extends IInterface {
	void onResult(Status status, zzc result) throws RemoteException;
}
