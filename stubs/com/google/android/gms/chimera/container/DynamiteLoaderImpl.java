// Stand-in for the host's dynamite module loader (IDynamiteLoader, served by Google Play services
// on a device). Modules the host offers are registered by id and version; a loaded module runs in
// the host package's context.
package com.google.android.gms.chimera.container;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.wrapper.ObjectWrapper.Stub;
import ipc.base.BinderStub;

public final class DynamiteLoaderImpl extends BinderStub {
    private static final Map<String, Integer> MODULES = new ConcurrentHashMap<>();

    public DynamiteLoaderImpl() {
        super("com.google.android.gms.dynamite.IDynamiteLoader");
    }

    public static void register(String moduleId, int version) {
        MODULES.put(moduleId, version);
    }

    public static void unregister(String moduleId) {
        MODULES.remove(moduleId);
    }

    private static int versionOf(String moduleId) {
        Integer version = MODULES.get(moduleId);
        return version == null ? 0 : version;
    }

    @Override
    protected boolean dispatchTransaction(int code, Parcel in, Parcel out, int flags) throws RemoteException {
        switch (code) {
            case 6:
                out.writeNoException();
                out.writeInt(2);
                return true;
            case 3:
            case 5: {
                Stub.asInterface(in.readStrongBinder());
                String moduleId = in.readString();
                in.readInt();
                out.writeNoException();
                out.writeInt(versionOf(moduleId));
                return true;
            }
            case 2:
            case 4:
            case 8: {
                Context context = ObjectWrapper.unwrap(Stub.asInterface(in.readStrongBinder()));
                String moduleId = in.readString();
                int version = in.readInt();
                Context moduleContext = null;
                if (version != 0 && versionOf(moduleId) == version) {
                    try {
                        moduleContext = context.createPackageContext("com.google.android.gms", Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
                    } catch (PackageManager.NameNotFoundException e) {
                        moduleContext = null;
                    }
                }
                out.writeNoException();
                out.writeStrongBinder(moduleContext == null ? null : ObjectWrapper.wrap(moduleContext).asBinder());
                return true;
            }
            default:
                return false;
        }
    }
}
