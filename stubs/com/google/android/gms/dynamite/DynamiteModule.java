// Stand-in for the Play services DynamiteModule (play-services-basement), not served here. It picks a
// module by a version policy from the local descriptor and the host's loader (IDynamiteLoader) and
// loads classes from the chosen module context.
package com.google.android.gms.dynamite;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class DynamiteModule {
    public static final VersionPolicy PREFER_REMOTE = new OooOo();
    public static final VersionPolicy PREFER_HIGHEST_OR_LOCAL_VERSION = new OooOOO();
    public static final VersionPolicy PREFER_HIGHEST_OR_LOCAL_VERSION_NO_FORCE_STAGING = new OooOOOO();
    public static final VersionPolicy PREFER_HIGHEST_OR_REMOTE_VERSION = new OooOo00();

    static final String HOST_PACKAGE = "com.google.android.gms";
    static final String LOADER_CLASS = "com.google.android.gms.chimera.container.DynamiteLoaderImpl";

    private final Context moduleContext;

    private DynamiteModule(Context moduleContext) {
        this.moduleContext = moduleContext;
    }

    public Context getModuleContext() {
        return moduleContext;
    }

    public IBinder instantiate(String className) throws LoadingException {
        try {
            return (IBinder) moduleContext.getClassLoader().loadClass(className).newInstance();
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            throw new LoadingException("Failed to instantiate module class: " + className, e);
        }
    }

    public static DynamiteModule load(Context context, VersionPolicy policy, String moduleId) throws LoadingException {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        VersionPolicy.IVersions versions = new VersionPolicy.IVersions() {
            @Override
            public int OooO00o(Context ctx, String name, boolean forceStaging) throws LoadingException {
                return queryRemoteVersion(ctx, name, forceStaging);
            }

            @Override
            public int OooO0O0(Context ctx, String name) {
                return getLocalVersion(ctx, name);
            }
        };
        VersionPolicy.SelectionResult result = policy.selectModule(appContext, moduleId, versions);
        if (result.selection == 0 || (result.selection == -1 && result.localVersion == 0) || (result.selection == 1 && result.remoteVersion == 0)) {
            throw new LoadingException("No acceptable module " + moduleId + " found. Local version is " + result.localVersion + " and remote version is " + result.remoteVersion + ".");
        }
        if (result.selection == -1) {
            return new DynamiteModule(appContext);
        }
        o00O0O loader = getLoader(appContext);
        if (loader == null) {
            throw new LoadingException("Failed to create IDynamiteLoader.");
        }
        try {
            app.wrapper.ObjectWrapper wrapped = loader.o0O0000o(ObjectWrapper.wrap(appContext), moduleId, result.remoteVersion);
            Context remoteContext = wrapped == null ? null : (Context) ObjectWrapper.unwrap(wrapped);
            if (remoteContext == null) {
                throw new LoadingException("Failed to load remote module.");
            }
            return new DynamiteModule(remoteContext);
        } catch (RemoteException e) {
            // A failed remote load always ends in LoadingException here, while the Play services
            // DynamiteModule first falls back to the local module when one exists and the policy
            // accepts it.
            throw new LoadingException("Failed to load remote module.", e);
        }
    }

    public static int getLocalVersion(Context context, String moduleId) {
        try {
            Class<?> descriptor = context.getApplicationContext().getClassLoader().loadClass("com.google.android.gms.dynamite.descriptors." + moduleId + ".ModuleDescriptor");
            Object id = descriptor.getDeclaredField("MODULE_ID").get(null);
            if (!moduleId.equals(id)) {
                return 0;
            }
            return descriptor.getDeclaredField("MODULE_VERSION").getInt(null);
        } catch (ClassNotFoundException e) {
            return 0;
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    public static int getRemoteVersion(Context context, String moduleId) {
        try {
            return queryRemoteVersion(context, moduleId, false);
        } catch (LoadingException e) {
            return 0;
        }
    }

    /**
     * Only the host's loader object is asked for the version; the Play services DynamiteModule can
     * also query a content provider in the host for it, which this stub never does.
     */
    static int queryRemoteVersion(Context context, String moduleId, boolean forceStaging) throws LoadingException {
        o00O0O loader = getLoader(context);
        if (loader == null) {
            return 0;
        }
        try {
            return loader.o00Oo0o(ObjectWrapper.wrap(context), moduleId, forceStaging);
        } catch (RemoteException e) {
            throw new LoadingException("Failed to retrieve remote module version.", e);
        }
    }

    private static o00O0O getLoader(Context context) {
        try {
            Context hostContext = context.createPackageContext(HOST_PACKAGE, Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
            IBinder binder = (IBinder) hostContext.getClassLoader().loadClass(LOADER_CLASS).newInstance();
            return new o00O0O(binder);
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            return null;
        }
    }

    public interface VersionPolicy {
        SelectionResult selectModule(Context context, String moduleId, IVersions versions) throws LoadingException;

        interface IVersions {
            int OooO00o(Context context, String moduleId, boolean forceStaging) throws LoadingException;

            int OooO0O0(Context context, String moduleId);
        }

        class SelectionResult {
            public int localVersion = 0;
            public int remoteVersion = 0;
            public int selection = 0;
        }
    }

    public static class LoadingException extends Exception {
        public LoadingException(String message) {
            super(message);
        }

        public LoadingException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
