/*
 * Builds an AppSetServiceClient from the context, looper, client settings and both listeners
 * handed to the OooO0O0 override; the obj argument is not passed on to the client.
 */
package app.appset;

import android.content.Context;
import android.os.Looper;

final class AppSetClientFactory extends com.google.android.gms.common.api.OooO00o_2.OooO00o_3 {
  @Override
  public final com.google.android.gms.common.api.OooO00o_2.OooOO0_2 OooO0O0(Context context, Looper looper,
      com.google.android.gms.common.internal.OooO_2 clientSettings, Object obj,
      com.google.android.gms.common.api.internal.OooO0o_2 apiConnectionListener,
      com.google.android.gms.common.api.internal.OooOOOO connectionFailedListener) {
    return new AppSetServiceClient(context, looper, clientSettings, apiConnectionListener, connectionFailedListener);
  }
}
