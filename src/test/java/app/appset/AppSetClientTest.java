/*
 * Runs AppSetClient under Robolectric in two setups. With no host package installed, the client
 * must give an app-scoped id that stays the same across client instances. With a host package
 * installed and a fake host service bound, the id and the developer scope must come from that
 * service. await drives the main looper until a task completes, so callbacks posted there run
 * during the test.
 */
package app.appset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.appset.service.AppSetHostService;
import com.google.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppSetClientTest {

    /**
     * Idles the main looper and sleeps 5 ms per round until the task completes or 10 seconds pass.
     * A timeout fails the assertion instead of hanging.
     */
    private static <T> T await(Task<T> task) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!task.isComplete() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("task did not complete", task.isComplete());
        return task.getResult();
    }

    @Test
    public void readsTheIdFromTheHostServiceAndFallsBackWithoutIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        // Without the host package the client falls back to the app-scoped id kept by the app.
        AppSetIdInfo local = await(new AppSetClient(app).getAppSetIdInfo());
        assertEquals(AppSetIdInfo.SCOPE_APP, local.getScope());
        // Comparing against a fresh client checks that the id survives between client instances.
        assertEquals(local.getId(), await(new AppSetClient(app).getAppSetIdInfo()).getId());

        PackageInfo host = new PackageInfo();
        host.packageName = "com.google.android.gms";
        host.setLongVersionCode(212800000);
        host.applicationInfo = new ApplicationInfo();
        host.applicationInfo.packageName = host.packageName;
        // Installing a package under the host name is what moves the client from the fallback to
        // the service.
        shadowOf(app.getPackageManager()).installPackage(host);
        AppSetHostService service = new AppSetHostService("developer-id-1");
        // Binding an intent with the host action to that package now yields the fake service's
        // binder, so the client talks to it in-process.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(AppSetHostService.ACTION).setPackage("com.google.android.gms"),
                new ComponentName("com.google.android.gms", "AppSetService"), service.onBind());

        AppSetIdInfo remote = await(new AppSetClient(app).getAppSetIdInfo());
        assertNotNull(remote);
        assertEquals("developer-id-1", remote.getId());
        assertEquals(AppSetIdInfo.SCOPE_DEVELOPER, remote.getScope());
    }
}
