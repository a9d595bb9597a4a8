/*
 * Requests the app set ID from a remote service through its base class, after first checking
 * availability. The static key, builder and API descriptor are shared by all instances.
 * getAppSetIdInfo either hands an AppSetServiceCallback to OooO0o0 and returns the resulting task,
 * or returns a task that has already failed with status 17. AppSetClient wraps this class and
 * treats that status 17 failure as its cue to use the fallback client.
 */
package app.appset;

import android.content.Context;

import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class AppSetApiClient extends
    com.google.android.gms.common.api.OooO_2<com.google.android.gms.common.api.OooO00o_2.OooO0o_2.OooO0OO_2>
    implements
        AppSetIdClient {

  private static final com.google.android.gms.common.api.OooO00o_2.OooOO0O_2<AppSetServiceClient> CLIENT_KEY =
      new com.google.android.gms.common.api.OooO00o_2.OooOO0O_2<>();

  private static final com.google.android.gms.common.api.OooO00o_2.OooO00o_3<AppSetServiceClient, com.google.android.gms.common.api.OooO00o_2.OooO0o_2.OooO0OO_2>
  BUILDER = new AppSetClientFactory();

  /**
   * Static fields initialize in textual order, so CLIENT_KEY and BUILDER must stay above this
   * line, or API would be built from nulls.
   */
  private static final com.google.android.gms.common.api.OooO00o_2<com.google.android.gms.common.api.OooO00o_2.OooO0o_2.OooO0OO_2> API =
      new com.google.android.gms.common.api.OooO00o_2<>("AppSet.API", BUILDER, CLIENT_KEY);

  private final com.google.android.gms.common.OooO0o_2 apiAvailability;

  private final Context context;

  AppSetApiClient(Context context, com.google.android.gms.common.OooO0o_2 apiAvailability) {
    super(
        context,
        API,
        com.google.android.gms.common.api.OooO00o_2.OooO0o_2.OooO0O0,
        com.google.android.gms.common.api.OooO_2.OooO00o_2.OooO00o);
    this.context = context;
    this.apiAvailability = apiAvailability;
  }

  @Override
  public Task<AppSetIdInfo> getAppSetIdInfo() {
    // Requires Google Play services version 212800000 or newer.
    int errorCode = apiAvailability.OooO0oo(context, 212800000);
    // Any other result skips the remote call entirely and falls through to the failure below.
    if (errorCode == ConnectionResult.SUCCESS) {
      return OooO0o0(
          com.google.android.gms.common.api.internal.Oooo0.OooO00o()
              .OooO0Oo(com.google.android.gms.appset.OooOO0_2.OooO00o)
              .OooO0O0(new AppSetServiceCallback(this))
              .OooO0OO(false)
              .OooO0o0(27601)
              .OooO00o());
    }
    return Tasks.forException(new ApiException(new Status(17)));
  }
}
