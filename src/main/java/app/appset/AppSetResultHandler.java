/*
 * Receives the remote service's reply to an app set ID request and completes the caller's task.
 * onResult builds an AppSetIdInfo from the response's two values when a response is present and
 * leaves it null otherwise. It then passes that value, with the status, to completeWithStatus.
 */
package app.appset;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.appset.zzc;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

final class AppSetResultHandler extends AppSetIdCallbackStub {

  final TaskCompletionSource<AppSetIdInfo> callbackTask;

  AppSetResultHandler(
      AppSetApiClient apiClient,
      TaskCompletionSource<AppSetIdInfo> callbackTask) {
    this.callbackTask = callbackTask;
  }

  @Override
  public void onResult(Status status, zzc response) {
    AppSetIdInfo appSetIdInfo = null;
    if (response != null) {
      appSetIdInfo =
          new AppSetIdInfo(response.OoooooO(), response.Ooooo00());
    }

    com.google.android.gms.common.api.internal.TaskResults.completeWithStatus(status, appSetIdInfo, callbackTask);
  }
}
