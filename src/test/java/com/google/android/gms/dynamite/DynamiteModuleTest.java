/*
 * Exercises the module loading policies of DynamiteModule. It installs a fake host package and
 * registers versions of demo_module with DynamiteLoaderImpl. It also changes the static local
 * version in ModuleDescriptor. Each load is judged by the package name of the returned module
 * context: the app's own package means the local copy, and the host package means the remote one.
 * The steps build on that shared static state in order, so tearDown resets the registration and
 * puts the local version back to 2.
 */
package com.google.android.gms.dynamite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.google.android.gms.chimera.container.DynamiteLoaderImpl;
import com.google.android.gms.dynamite.descriptors.demo_module.ModuleDescriptor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DynamiteModuleTest {

    @After
    public void tearDown() {
        // Without this reset, the next test would start with a remote copy registered and a raised
        // local version.
        DynamiteLoaderImpl.unregister("demo_module");
        ModuleDescriptor.MODULE_VERSION = 2;
    }

    @Test
    public void loadsByVersionPolicyAgainstTheHostLoader() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo host = new PackageInfo();
        host.packageName = "com.google.android.gms";
        host.applicationInfo = new ApplicationInfo();
        host.applicationInfo.packageName = host.packageName;
        // The remote loads below expect a module context carrying this package name, so the shadow
        // package manager must know the package.
        shadowOf(context.getPackageManager()).installPackage(host);

        // Only the local copy: every policy takes it.
        DynamiteModule module = DynamiteModule.load(context, DynamiteModule.PREFER_REMOTE, "demo_module");
        assertEquals(context.getPackageName(), module.getModuleContext().getPackageName());

        // The host offers a newer version: highest-version policies load it from the host.
        DynamiteLoaderImpl.register("demo_module", 3);
        // The registered remote version 3 beats the local 2, which is why the next highest-version
        // load picks the host.
        assertEquals(3, DynamiteModule.getRemoteVersion(context, "demo_module"));
        module = DynamiteModule.load(context, DynamiteModule.PREFER_HIGHEST_OR_LOCAL_VERSION, "demo_module");
        assertEquals("com.google.android.gms", module.getModuleContext().getPackageName());
        assertNotNull(module.instantiate(DynamiteLoaderImpl.class.getName()));

        // A newer local copy wins under the local-preferring policy, a tie goes remote under PREFER_REMOTE.
        ModuleDescriptor.MODULE_VERSION = 4;
        // Local 4 against remote 3: the local copy is newer, so this policy keeps the app's own
        // package.
        module = DynamiteModule.load(context, DynamiteModule.PREFER_HIGHEST_OR_LOCAL_VERSION_NO_FORCE_STAGING, "demo_module");
        assertEquals(context.getPackageName(), module.getModuleContext().getPackageName());
        DynamiteLoaderImpl.register("demo_module", 4);
        // Both sides are at 4 now, and PREFER_REMOTE resolves the tie in favour of the host copy.
        module = DynamiteModule.load(context, DynamiteModule.PREFER_REMOTE, "demo_module");
        assertEquals("com.google.android.gms", module.getModuleContext().getPackageName());

        try {
            // Nothing registers missing_module, so this load must end in LoadingException;
            // reaching fail() means a module was returned.
            DynamiteModule.load(context, DynamiteModule.PREFER_HIGHEST_OR_REMOTE_VERSION, "missing_module");
            fail();
        } catch (DynamiteModule.LoadingException expected) {
        }
    }
}
