// Stand-in for the Play services ObjectWrapper (play-services-basement), not served here: wraps any
// object as an IObjectWrapper binder and unwraps it again.
package com.google.android.gms.dynamic;

import android.os.IBinder;

import java.lang.reflect.Field;

public final class ObjectWrapper<T> extends app.wrapper.ObjectWrapper.Stub {
    private final T wrappedObject;

    private ObjectWrapper(T object) {
        this.wrappedObject = object;
    }

    public static <T> app.wrapper.ObjectWrapper wrap(T object) {
        return new ObjectWrapper<>(object);
    }

    public static <T> T unwrap(app.wrapper.ObjectWrapper remoteObject) {
        if (remoteObject instanceof ObjectWrapper) {
            return ((ObjectWrapper<T>) remoteObject).wrappedObject;
        }
        IBinder binder = remoteObject.asBinder();
        Field[] fields = binder.getClass().getDeclaredFields();
        Field found = null;
        int count = 0;
        for (Field field : fields) {
            if (!field.isSynthetic()) {
                count++;
                found = field;
            }
        }
        if (count != 1) {
            throw new IllegalArgumentException("Unexpected number of IObjectWrapper declared fields: " + fields.length);
        }
        if (found.isAccessible()) {
            throw new IllegalArgumentException("IObjectWrapper declared field not private!");
        }
        found.setAccessible(true);
        try {
            return (T) found.get(binder);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException("Binder object is null.", e);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException("Could not access the field in remoteBinder.", e);
        }
    }
}
