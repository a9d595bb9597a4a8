/*
 * Client created by AppSetClientFactory that gives its base class the app set interface
 * descriptor, a start action string, a feature array and fixed values, and turns the binder it
 * receives into an AppSetIdServiceProxy on which requestAppSetId can be called.
 */
package app.appset;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

public final class AppSetServiceClient extends com.google.android.gms.common.internal.OooOO0_2 {

  protected AppSetServiceClient(Context context, Looper looper,
      com.google.android.gms.common.internal.OooO_2 clientSettings,
      com.google.android.gms.common.api.internal.OooO0o_2 apiConnectionListener,
      com.google.android.gms.common.api.internal.OooOOOO connectionFailedListener) {
    // Passes the fixed value 0x12c to the base constructor, together with the settings and both
    // listeners.
    super(context, looper, 0x12c, clientSettings, apiConnectionListener, connectionFailedListener);
  }

  @Override
  protected final IInterface OooOOoo(IBinder binder) {
    AppSetIdServiceProxy proxy;
    if (binder == null) {
      proxy = null;
    } else {
      // A binder in this process hands back its local AppSetIdServiceProxy directly; any other
      // binder gets a new proxy, and a null binder yields null.
      IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.appset.internal.IAppSetService");
      if (queryLocalInterface instanceof AppSetIdServiceProxy) {
        proxy = (AppSetIdServiceProxy) queryLocalInterface;
      } else {
        proxy = new AppSetIdServiceProxy(binder);
      }
    }
    return proxy;
  }

  @Override
  public final Feature[] OooOo0O() {
    return com.google.android.gms.appset.OooOO0_2.OooO0O0;
  }

  @Override
  public final int OooOO0o() {
    return 212800000;
  }

  @Override
  protected final String OooOooo() {
    // Same string as the lookup key in OooOOoo and the token that AppSetProxyBase writes.
    return "com.google.android.gms.appset.internal.IAppSetService";
  }

  @Override
  protected final boolean Oooo0() {
    return true;
  }

  @Override
  protected final String Oooo000() {
    return "com.google.android.gms.appset.service.START";
  }

  @Override
  public final boolean OoooO0O() {
    return true;
  }
}
