/*
 * Gets the app set ID from AppSetApiClient first and, for certain failures, from a fallback client
 * instead. The constructor builds both clients once. Each getAppSetIdInfo call chains a
 * continuation onto the API client's task, and that continuation decides whether to pass the
 * result through, switch to the fallback, or replace the error.
 */
package app.appset;

import android.content.Context;

import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class AppSetClient implements AppSetIdClient {

  private final AppSetIdClient apiClient;
  private final AppSetIdClient fallbackClient;

  public AppSetClient(Context context) {
    com.google.android.gms.common.OooO0o_2 availability = com.google.android.gms.common.OooO0o_2.OooO0o();
    this.apiClient = new AppSetApiClient(context, availability);
    this.fallbackClient = FallbackAppSetIdClient.getInstance(context);
  }

  @Override
  public Task<AppSetIdInfo> getAppSetIdInfo() {
    return apiClient
        .getAppSetIdInfo()
        .continueWithTask(
            task -> {
              if (task.isSuccessful() || task.isCanceled()) {
                return task;
              }
              Exception exception = task.getException();
              if (exception instanceof ApiException) {
                int statusCode = ((ApiException) exception).getStatusCode();
                // These four codes switch to the fallback, whose task becomes the result; they
                // include the 17 that AppSetApiClient returns when its availability check fails.
                if (statusCode == 43001
                    || statusCode == 43002
                    || statusCode == 43003
                    || statusCode == 17) {
                  return fallbackClient.getAppSetIdInfo();
                } else if (statusCode == 43000) {
                  // Codes 43000 and 15 become plain Exceptions, so callers see the message but no
                  // longer get an ApiException status code. Any other failure, ApiException or
                  // not, is returned as is at the end.
                  return Tasks
                      .forException(
                          new Exception(
                              "Failed to get app set ID due to an internal error. Please try again later."));
                } else if (statusCode == 15) {
                  return Tasks
                      .forException(
                          new Exception(
                              "The operation to get app set ID timed out. Please try again later."));
                }
              }
              return task;
            });
  }
}
