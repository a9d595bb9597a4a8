/*
 * Performs the remote request once the API machinery supplies a client and a task source. OooO00o
 * casts both arguments, builds an empty zza request and an AppSetResultHandler bound to that task
 * source, and sends both through the service proxy. The handler completes the task in its
 * onResult.
 */
package app.appset;

import android.os.RemoteException;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.appset.zza;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class AppSetServiceCallback implements com.google.android.gms.common.api.internal.OooOo {

  public final AppSetApiClient apiClient;

  @Override
  public final void OooO00o(Object client, Object taskCompletionSource) throws RemoteException {
    AppSetServiceClient serviceClient = (AppSetServiceClient) client;

    zza appSetIdRequest =
        new zza(null, null);

    AppSetResultHandler resultHandler =
        new AppSetResultHandler(
            apiClient, (TaskCompletionSource<AppSetIdInfo>) taskCompletionSource);

    // Make AppSetService call.
    ((AppSetIdServiceProxy) serviceClient.OooOooO()).requestAppSetId(appSetIdRequest, resultHandler);
  }

  public AppSetServiceCallback(AppSetApiClient apiClient) {
    this.apiClient = apiClient;
  }
}
