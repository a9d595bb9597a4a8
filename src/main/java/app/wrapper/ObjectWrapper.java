/*
 * Declares the wrapper interface with a nested Stub whose asInterface returns null for a null
 * binder, the local ObjectWrapper when the binder is in this process, and otherwise a new
 * ObjectWrapperProxy.
 */
package app.wrapper;

import android.os.IBinder;
import android.os.IInterface;

import ipc.base.BinderStub;

/**
 * Interface for dynamic type wrapper.
 */
public interface ObjectWrapper extends IInterface {
  abstract class Stub extends BinderStub implements ObjectWrapper {

    public Stub() {
      super("com.google.android.gms.dynamic.IObjectWrapper");
    }

    public static ObjectWrapper asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }

      IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
      if (iInterface instanceof ObjectWrapper) {
        return (ObjectWrapper) iInterface;
      }
      else {
        return new ObjectWrapperProxy(binder);
      }
    }
  }
}
