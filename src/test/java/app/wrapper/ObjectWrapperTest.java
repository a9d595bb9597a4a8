/*
 * Checks that an object wrapped by ObjectWrapper.wrap comes back as the same instance in three
 * cases: when looked up from the wrapper's own binder, after a trip through a Parcel, and when
 * wrapped by hand in ObjectWrapperProxy.
 */
package app.wrapper;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.appset.ParcelHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObjectWrapperTest {

    @Test
    public void wrapsAndUnwrapsAcrossAParcel() {
        StringBuilder payload = new StringBuilder("payload");
        ObjectWrapper wrapped = com.google.android.gms.dynamic.ObjectWrapper.wrap(payload);
        // asInterface on the wrapper's own binder must return the wrapper itself, not a new proxy.
        assertSame(wrapped, ObjectWrapper.Stub.asInterface(wrapped.asBinder()));

        Parcel parcel = Parcel.obtain();
        ParcelHelper.writeObject(parcel, wrapped);
        // Writing left the position at the end, so it is rewound before reading.
        parcel.setDataPosition(0);
        ObjectWrapper read = ObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        assertSame(payload, com.google.android.gms.dynamic.ObjectWrapper.unwrap(read));

        ObjectWrapper proxy = new ObjectWrapperProxy(wrapped.asBinder());
        // Reference equality shows the proxy keeps the very binder it was given, and unwrap still
        // finds the payload through it.
        assertTrue(proxy.asBinder() == wrapped.asBinder());
        assertSame(payload, com.google.android.gms.dynamic.ObjectWrapper.unwrap(proxy));
    }
}
