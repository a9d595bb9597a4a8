/*
 * Exercises AdBlockService end to end through Binder transactions. The test writes filter list
 * files into app storage, creates the service, and registers its binder wrapped so that only
 * transact reaches it. AdBlockServiceBinder then binds as the app would. Queries go through the
 * IAdBlockService proxy the client holds, covering blocking, exception rules, element hiding and
 * when a changed list is read again.
 */
package com.velvotro.browser.service;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.velvotro.browser.manager.AdBlockServiceBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static com.velvotro.browser.bookmark.BookmarkFlowTest.awaitApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdBlockServiceTest {

    /** The service's binder as another process sees it: only transact reaches it. */
    private static class RemoteBinder extends Binder {
        private final IBinder service;

        RemoteBinder(IBinder service) {
            this.service = service;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Forwarding the raw transaction makes every call pass through parcel marshalling, as
            // a cross-process call would, instead of a direct Java call on the local stub.
            return service.transact(code, data, reply, flags);
        }
    }

    /**
     * Replaces the named file in the app's files directory with the rules encoded as UTF-8;
     * FileOutputStream truncates an existing file first.
     */
    private static void writeList(String name, String rules) throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getFilesDir(), name))) {
            out.write(rules.getBytes("UTF-8"));
        }
    }

    @Test
    public void bindsAndBlocksThroughTheBinder() throws Exception {
        awaitApp();
        Application app = RuntimeEnvironment.getApplication();
        // The list holds one comment line, a block rule for the ads host, an @@ exception for its
        // allowed path, and a hide rule for the banner class on the news host.
        writeList("rawAdblock.dat", "! comment\n||ads.example^\n@@||ads.example/allowed\nnews.example##.banner\n");
        // An empty second list leaves the tracker host unblocked until that list is rewritten and
        // reloaded.
        writeList("winAdblock.dat", "");
        Intent bind = new Intent(app, AdBlockService.class);
        IBinder binder = Robolectric.buildService(AdBlockService.class, bind).create().get().onBind(bind);
        // Robolectric hands this wrapper to any bindService call for the service component as the
        // connection's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AdBlockService.class), new RemoteBinder(binder));

        AdBlockServiceBinder client = new AdBlockServiceBinder();
        client.bind(app);
        // Idling the main looper delivers onServiceConnected, after which getService returns the
        // proxy.
        shadowOf(Looper.getMainLooper()).idle();
        IAdBlockService service = client.getService();
        assertNotNull(service);

        // With the news page as the document, the ads URL matches the block rule, the allowed path
        // is excepted by the @@ rule, and an unlisted host passes; with a null page URL the same
        // ads URL is not blocked.
        assertTrue(service.isUrlBlocked("https://ads.example/banner.js", "https://news.example/"));
        assertFalse(service.isUrlBlocked("https://ads.example/allowed/x.js", "https://news.example/"));
        assertFalse(service.isUrlBlocked("https://cdn.example/app.js", "https://news.example/"));
        assertFalse(service.isUrlBlocked("https://ads.example/banner.js", null));
        // Element hiding returns the selector for a host that has a hide rule, and an empty string
        // for another host or for null.
        assertEquals(".banner", service.filterContent("news.example"));
        assertEquals("", service.filterContent("other.example"));
        assertEquals("", service.filterContent(null));

        // a new list is read only when the service is told its name
        writeList("winAdblock.dat", "||tracker.example^\n");
        // Rewriting the file alone changes nothing, and a different name leaves it unread; the
        // upper-case name still reloads it, so the name is matched regardless of case.
        assertFalse(service.isUrlBlocked("https://tracker.example/t.gif", "https://news.example/"));
        service.updateFilterList("other.dat");
        assertFalse(service.isUrlBlocked("https://tracker.example/t.gif", "https://news.example/"));
        service.updateFilterList("WINADBLOCK.DAT");
        assertTrue(service.isUrlBlocked("https://tracker.example/t.gif", "https://news.example/"));
    }
}
