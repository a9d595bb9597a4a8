package app.wrapper;

import android.os.IBinder;

import ipc.base.BaseProxy;

/**
 * Binder proxy for a remote dynamic type wrapper.
 */
public final class ObjectWrapperProxy extends BaseProxy implements ObjectWrapper {
  /**
   * Passes the descriptor that ObjectWrapper.Stub.asInterface queries for, so both match.
   */
  ObjectWrapperProxy(IBinder binder) {
    super(binder, "com.google.android.gms.dynamic.IObjectWrapper");
  }
}
