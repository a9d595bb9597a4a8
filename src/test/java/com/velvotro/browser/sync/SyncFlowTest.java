/*
 * Checks cloud sync of bookmarks, settings and home sites between the app and a server reached
 * over HTTPS. Signing in from the menu starts SyncService, and runStartedService pulls the
 * matching intent from Robolectric's started-service queue and runs it, since starting a service
 * there only records the intent. Files the server keeps are read under target/standin per token.
 * uploadFromPc posts newer copies as another client, and a later sync, triggered by the Home key
 * or by the account centre switches, must read them back into the app.
 */
package com.velvotro.browser.sync;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.velvotro.browser.R;
import com.velvotro.browser.activity.BrowserActivity;
import com.velvotro.browser.bookmark.BookmarkManager;
import com.velvotro.browser.loginassistant.login.LogoutActivity;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.utils.CompressUtils;
import com.velvotro.browser.utils.ConfigWrapper;
import com.velvotro.browser.vclibrary.bean.db.UserHomeSite;
import com.velvotro.browser.vclibrary.db.DatabaseHelper;
import com.velvotro.browser.vclibrary.db.UserHomeSiteDao;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static com.velvotro.browser.bookmark.BookmarkFlowTest.awaitApp;
import static com.velvotro.browser.bookmark.BookmarkFlowTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Cloud sync against the app's server (its stand-in): what the signed-in phone uploads is kept for its token; a
 * newer copy that another client of the same account uploads is read back through downloadFile.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncFlowTest {

    private static File kept(String kind) {
        // Characters other than word characters, dots and dashes in the token become underscores,
        // giving the per-account directory the test reads.
        return new File("target/standin/files/" + ConfigManager.getInstance().getToken().replaceAll("[^\\w.-]", "_"), kind);
    }

    private static String keptText(String kind) throws Exception {
        // Kept files are gzip data, so they are decompressed and then decoded as UTF-8.
        return new String(CompressUtils.decompressGzip(Files.readAllBytes(kept(kind).toPath())), StandardCharsets.UTF_8);
    }

    /** Another client of the account (a PC browser) uploads its copy. */
    private static void uploadFromPc(String kind, String text) throws Exception {
        // The 20 ms pause keeps this upload's time after the copy it replaces.
        Thread.sleep(20);
        // The payload is gzip-compressed like the app's own uploads and sent as form part myfile
        // to the upload path for the kind, with the account's token; any status other than 200
        // fails the test.
        RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"),
                CompressUtils.compressGzip(text.getBytes(StandardCharsets.UTF_8)));
        Request request = new Request.Builder()
                .url("https://api.service.example/sync/" + kind + "/upload?token=" + ConfigManager.getInstance().getToken())
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("myfile", kind, file).build())
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
        }
    }

    /** Runs the sync service the app started last, as Android would. */
    private static void runStartedService(Class<?> service) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        // Intents for other services are skipped and consumed, so a later call sees only services
        // started after the one found here.
        do {
            intent = shadowOf(app).getNextStartedService();
        } while (!service.getName().equals(intent.getComponent().getClassName()));
        // Each class has its own branch because buildService needs the concrete type;
        // startCommand(0, 1) delivers the intent with no flags and start id 1.
        if (service == SyncService.class) {
            Robolectric.buildService(SyncService.class, intent).create().startCommand(0, 1);
        } else if (service == SettingSyncService.class) {
            Robolectric.buildService(SettingSyncService.class, intent).create().startCommand(0, 1);
        } else {
            Robolectric.buildService(UserHomeSiteService.class, intent).create().startCommand(0, 1);
        }
    }

    /**
     * Scans every stored home site for an exact match on the site name.
     */
    private static boolean hasHomeSite(String name) throws Exception {
        for (UserHomeSite site : UserHomeSiteDao.getInstance(DatabaseHelper.getInstance(RuntimeEnvironment.getApplication())).getAllSites()) {
            if (name.equals(site.getSiteName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opening the menu and tapping the avatar signs in; the returned activity is kept so later
     * tests can tap the menu again.
     */
    private static BrowserActivity signIn() throws Exception {
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        awaitApp();
        browser.findViewById(R.id.rl_menu).performClick();
        browser.findViewById(R.id.menu_avatar_iv).performClick();
        return browser;
    }

    @Test
    public void signingInUploadsAndTheHomeKeyReadsBackNewerCopies() throws Exception {
        signIn();
        runStartedService(SyncService.class);
        // The first sync after sign-in must upload all three kinds and record a bookmark timestamp
        // before anything changes.
        waitFor(() -> kept("bookmark").isFile() && kept("setting").isFile() && kept("homesite").isFile());
        waitFor(() -> !ConfigManager.getInstance().getBookmarkTimeStamp().isEmpty());

        // a bookmark added on the phone goes up with the next sync (the Home key)
        BookmarkManager.getInstance().addBookmark("Phone", "https://phone.example/");
        awaitApp();
        // The kept files' times before the next sync let the wait below see that settings and home
        // sites were uploaded again, not only bookmarks.
        long settingBefore = kept("setting").lastModified();
        long homeSitesBefore = kept("homesite").lastModified();
        // A close-system-dialogs broadcast with reason homekey stands for the Home key; idling
        // delivers it, and the app must then have started SyncService.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        runStartedService(SyncService.class);
        waitFor(() -> {
            try {
                return keptText("bookmark").contains("phone.example");
            } catch (Exception e) {
                return false;
            }
        });
        // Besides a newer upload, the local times stored for this user must equal the kept files'
        // modification times.
        String user = ConfigManager.getInstance().getUserId();
        waitFor(() -> kept("setting").lastModified() > settingBefore && kept("homesite").lastModified() > homeSitesBefore
                && String.valueOf(kept("setting").lastModified()).equals(SyncManager.getInstance().getSettingLocalTime(user))
                && String.valueOf(kept("homesite").lastModified()).equals(HomeSiteSync.getInstance().getLocalTime(user)));

        // Each PC copy changes one thing: the bookmark host, an extra three-element setting entry,
        // and the first home site's name.
        uploadFromPc("bookmark", keptText("bookmark").replace("phone.example", "pc.example"));
        JSONArray settings = new JSONArray(keptText("setting")).put(new JSONArray().put("synced_note").put("s").put("from pc"));
        uploadFromPc("setting", settings.toString());
        uploadFromPc("homesite", keptText("homesite").replaceFirst("\"siteName\":\"[^\"]*\"", "\"siteName\":\"PC Site\""));

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        runStartedService(SyncService.class);
        // A second Home key sync must pull every newer copy back, namely the bookmark, the setting
        // readable through ConfigWrapper, and the renamed home site.
        waitFor(() -> BookmarkManager.getInstance().containsUrl("pc.example"));
        waitFor(() -> "from pc".equals(ConfigWrapper.getString("synced_note", null)));
        waitFor(() -> {
            try {
                return hasHomeSite("PC Site");
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void accountCentreSwitchesTurnedOnReadBackSettingsAndHomeSites() throws Exception {
        BrowserActivity browser = signIn();
        runStartedService(SyncService.class);
        waitFor(() -> kept("setting").isFile() && kept("homesite").isFile());
        // Only settings and home sites are replaced here, with the same edits as in the first
        // test.
        JSONArray settings = new JSONArray(keptText("setting")).put(new JSONArray().put("synced_note").put("s").put("from pc"));
        uploadFromPc("setting", settings.toString());
        uploadFromPc("homesite", keptText("homesite").replaceFirst("\"siteName\":\"[^\"]*\"", "\"siteName\":\"PC Site\""));

        browser.findViewById(R.id.rl_menu).performClick();
        // After a 700 ms pause the avatar is tapped again, and with the user signed in the tap now
        // starts the account centre, LogoutActivity.
        Thread.sleep(700);
        browser.findViewById(R.id.menu_avatar_iv).performClick();
        Intent centre = shadowOf(browser).getNextStartedActivity();
        assertEquals(LogoutActivity.class.getName(), centre.getComponent().getClassName());
        LogoutActivity account = Robolectric.buildActivity(LogoutActivity.class, centre).setup().get();

        // Each switch is tapped twice before its service is run, and the started service must then
        // read the newer server copy into the app.
        account.findViewById(R.id.homepage_icon).performClick();
        account.findViewById(R.id.homepage_icon).performClick();
        runStartedService(UserHomeSiteService.class);
        account.findViewById(R.id.browser_set).performClick();
        account.findViewById(R.id.browser_set).performClick();
        runStartedService(SettingSyncService.class);
        waitFor(() -> "from pc".equals(ConfigWrapper.getString("synced_note", null)));
        waitFor(() -> {
            try {
                return hasHomeSite("PC Site");
            } catch (Exception e) {
                return false;
            }
        });
    }
}
