/*
 * Walks the file manager from the launcher intent, as a user would. WelcomeActivity hands over to
 * BrowserActivity, whose menu opens DownloadActivity; its Files tab lists categories that open
 * FileClassifyDetailActivity. Robolectric only records started activities, so follow builds each
 * recorded intent into the next screen, and every step must be followed in the order the app
 * starts them. Files are written into SnifferPaths folders and registered with MediaStoreStandIn.
 * The tests then check deletion, select-mode actions, sharing, image folders, password-protected
 * zip extraction, and the extracted-folder list after the download folder is changed in settings.
 */
package com.velvotro.browser.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velvotro.browser.R;
import com.velvotro.browser.activity.BrowserActivity;
import com.velvotro.browser.activity.WelcomeActivity;
import com.velvotro.browser.bean.BaseFileClass;
import com.velvotro.browser.download.download.FileClassifyView;
import com.velvotro.browser.download.filelist.UncompressInfo;
import com.velvotro.browser.download.view.AbstractFileListView;
import com.velvotro.browser.downloadfolder.SelectDownloadDir;
import com.velvotro.browser.downloadfolder.SettingDownloadPath;
import com.velvotro.browser.folder.FileEntry;
import com.velvotro.browser.manager.SnifferPaths;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.setting.SettingActivity;
import com.velvotro.browser.setting.SettingDownloadActivity;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The file manager as a user reaches it: splash, browser, menu, download screen, its "Files" page. */
@RunWith(RobolectricTestRunner.class)
public class FileManagerFlowTest {

    /**
     * Used by every helper that reads the activities and popups the app started.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set in startApp before each test; menu taps go through it.
     */
    private BrowserActivity browser;

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls until done is true or 20 s pass, sleeping 20 ms and advancing the main looper 20
        // ms each round, then asserts done once more.
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Builds the screen the app started last, as the system would. */
    private <T extends Activity> T follow(Class<T> screen) throws InterruptedException {
        // Takes the oldest recorded start not yet consumed. If there is none yet, it keeps polling
        // for up to 20 s while background work posts one.
        Intent next = shadowOf(app).getNextStartedActivity();
        for (long end = System.currentTimeMillis() + 20000; next == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(next);
        // The recorded intent must target screen, so a skipped or unexpected start fails here.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The recorded intent, extras included, is used to build the screen, so it sees what the
        // app sent.
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static File file(File dir, String name) throws Exception {
        // Creates dir if needed; mkdirs returns false when the folder already exists, hence the
        // isDirectory fallback.
        assertTrue(dir.mkdirs() || dir.isDirectory());
        File f = new File(dir, name);
        Files.write(f.toPath(), ("content of " + name).getBytes());
        return f;
    }

    @Before
    public void startApp() throws Exception {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        // The package's launch intent opens WelcomeActivity, which the test expects to start
        // BrowserActivity.
        Robolectric.buildActivity(WelcomeActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        browser = follow(BrowserActivity.class);
    }

    private void menu(int item) {
        // Opens the browser menu, then taps item among the same activity's views.
        browser.findViewById(R.id.rl_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        browser.findViewById(item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Menu, Downloads, the "Files" tab, then one category. */
    private FileClassifyDetailActivity openCategory(int category) throws Exception {
        menu(R.id.rl_download);
        DownloadActivity downloads = follow(DownloadActivity.class);
        ViewGroup pager = downloads.findViewById(R.id.view_pager);
        // Finds the tab title by its visible text, R.string.file, and taps it; page 1 of the
        // ViewPager must then be current.
        View title = findText(pager, downloads.getString(R.string.file));
        title.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, find(pager, ViewPager.class).getCurrentItem());
        FileClassifyView categories = find(pager, FileClassifyView.class);
        // category is the id of a view inside FileClassifyView, such as R.id.tv_document.
        categories.findViewById(category).performClick();
        return follow(FileClassifyDetailActivity.class);
    }

    private static View findText(View v, String text) {
        // contentEquals compares against the view's CharSequence, so styled text matches the plain
        // string too.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static AbstractFileListView<?> listOf(Activity screen, int count) throws Exception {
        final AbstractFileListView<?> list = find(screen.getWindow().getDecorView(), AbstractFileListView.class);
        // Waits until the first AbstractFileListView has an adapter with exactly count rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    /**
     * Calls the long-click listener directly, with row as position and id, then picks entry action
     * in the newest dialog's first ListView.
     */
    private static void chooseFromItemMenu(ListView list, int row, int action) {
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(row, null, list), row, row);
        shadowOf(Looper.getMainLooper()).idle();
        ListView menu = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        menu.performItemClick(menu.getAdapter().getView(action, null, menu), action, action);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void documentCategoryIsReachedAndDeletesAFile() throws Exception {
        File dir = new File(SnifferPaths.getInstance().getDownloadRoot());
        File notes = file(dir, "notes.txt");
        File report = file(dir, "report.pdf");
        MediaStoreStandIn.add(app, notes, 0);
        MediaStoreStandIn.add(app, report, 0);

        FileClassifyDetailActivity docs = openCategory(R.id.tv_document);
        AbstractFileListView<?> list = listOf(docs, 2);
        // The row is picked by name because the test does not fix the order of the two documents.
        int row = "report.pdf".equals(((BaseFileClass) list.getAdapter().getItem(0)).getName()) ? 0 : 1;
        // Entry 0 followed by the middle button is expected to delete report.pdf only.
        chooseFromItemMenu(list, row, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.common_btn_middle).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertFalse(report.exists());
        assertTrue(notes.exists());
    }

    /**
     * Clicks every row whose name matches, then idles; with no match it only idles.
     */
    private static void tap(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((BaseFileClass) list.getAdapter().getItem(i)).getName())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the tv_more popup and taps action inside the newest popup's content view.
     */
    private void moreThen(FileClassifyDetailActivity screen, int action) {
        screen.findViewById(R.id.tv_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void selectModeMenuActsOnTheCurrentSelection() throws Exception {
        File dir = new File(SnifferPaths.getInstance().getDownloadRoot());
        MediaStoreStandIn.add(app, file(dir, "beta.pdf"), 0);
        MediaStoreStandIn.add(app, file(dir, "gamma.doc"), 0);

        FileClassifyDetailActivity docs = openCategory(R.id.tv_document);
        AbstractFileListView<?> list = listOf(docs, 2);
        // Each selection starts with btn_edit. The detail action must then show beta.pdf and the
        // rename action must offer gamma.doc, so each action follows the row tapped last.
        docs.findViewById(R.id.btn_edit).performClick();
        tap(list, "beta.pdf");
        moreThen(docs, R.id.item_file_detail);
        // FilePropActivity receives the chosen file as the serializable extra file_info.
        BaseFileClass shown = (BaseFileClass) follow(FilePropActivity.class).getIntent().getSerializableExtra("file_info");
        assertEquals("beta.pdf", shown.getName());

        // btn_edit is tapped again before gamma.doc; the rename field must then hold gamma.doc,
        // not beta.pdf.
        docs.findViewById(R.id.btn_edit).performClick();
        tap(list, "gamma.doc");
        moreThen(docs, R.id.item_rename);
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.et_name);
        assertEquals("gamma.doc", name.getText().toString());
    }

    @Test
    public void videoIsSharedAsVideo() throws Exception {
        File clip = file(new File(SnifferPaths.getInstance().getDownloadRoot()), "clip.mp4");
        // The mp4 is registered with a third argument of 3, and the video category must list it.
        MediaStoreStandIn.add(app, clip, 3);

        FileClassifyDetailActivity videos = openCategory(R.id.tv_video);
        // Entry 1 on the only row is expected to start a chooser that wraps an ACTION_SEND intent
        // whose type starts with video/.
        chooseFromItemMenu(listOf(videos, 1), 0, 1);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getType(), send.getType().startsWith("video/"));
    }

    @Test
    public void twoImagesOfOneFolderAreOneFolderOfTwo() throws Exception {
        File camera = new File(SnifferPaths.getInstance().getExternalDir(), "Camera");
        // Both jpgs share the Camera folder, so the image category shows one row with the folder
        // name Camera and R.string.file_image_count formatted with 2.
        MediaStoreStandIn.add(app, file(camera, "a.jpg"), 1);
        MediaStoreStandIn.add(app, file(camera, "b.jpg"), 1);

        FileClassifyDetailActivity images = openCategory(R.id.tv_image);
        AbstractFileListView<?> list = listOf(images, 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Camera", ((TextView) row.findViewById(R.id.image_dir)).getText().toString());
        assertEquals(app.getString(R.string.file_image_count, 2), ((TextView) row.findViewById(R.id.image_count)).getText().toString());

        list.performItemClick(row, 0, 0);
        ImageFolderDetailsActivity folder = follow(ImageFolderDetailsActivity.class);
        GridView grid = folder.findViewById(R.id.gridview);
        waitFor(() -> grid.getAdapter().getCount() == 2);
        // Tapping grid position 1 must open the gallery with both images and page 1 current.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        ViewPager gallery = follow(ImageGalleryActivity.class).findViewById(R.id.viewpager);
        assertEquals(2, gallery.getAdapter().getCount());
        assertEquals(1, gallery.getCurrentItem());
    }

    /**
     * Creates src/secret.txt under dir and adds it to a new zip using zip4j standard encryption
     * and the given password.
     */
    private static File encryptedZip(File dir, String name, String password) throws Exception {
        File entry = file(new File(dir, "src"), "secret.txt");
        ZipParameters parameters = new ZipParameters();
        parameters.setEncryptFiles(true);
        parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_STANDARD);
        parameters.setPassword(password);
        File zip = new File(dir, name);
        new ZipFile(zip).addFile(entry, parameters);
        return zip;
    }

    /**
     * Opens the zip category, expects a single archive, and taps it to open OpenFileActivity.
     */
    private OpenFileActivity openArchive() throws Exception {
        FileClassifyDetailActivity archives = openCategory(R.id.tv_zip);
        AbstractFileListView<?> list = listOf(archives, 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        return follow(OpenFileActivity.class);
    }

    private static void enterPassword(String password) throws Exception {
        // Waits for a shown AlertDialog, which the test expects to be the password prompt.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_password)).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the archive is extracted on the io thread
        CountDownLatch io = new CountDownLatch(1);
        // Awaits a marker task on ThreadManager's io queue, then idles the main looper so that
        // work posted back to it runs before the asserts.
        ThreadManager.postIo(io::countDown);
        io.await();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void encryptedZipOpensInTheAppAndExtractsWithTheRightPasswordOnly() throws Exception {
        File dir = new File(SnifferPaths.getInstance().getDownloadRoot());
        MediaStoreStandIn.add(app, encryptedZip(dir, "locked.zip", "s3cret"), 0);

        OpenFileActivity viewer = openArchive();
        // With the wrong password the viewer must finish, and no "locked" folder may appear.
        enterPassword("wrong");
        assertTrue(viewer.isFinishing());
        assertFalse(new File(dir, "locked").exists());

        // A second pass through the whole menu path opens the archive again.
        openArchive();
        enterPassword("s3cret");
        // The right password extracts into a folder named after the zip without .zip, holding the
        // text written by file.
        File extracted = new File(dir, "locked/secret.txt");
        assertTrue(extracted.exists());
        assertEquals("content of secret.txt", new String(Files.readAllBytes(extracted.toPath())));
    }

    @Test
    public void extractedFilesAreReadFromTheChosenDownloadFolder() throws Exception {
        File movies = new File(SnifferPaths.getInstance().getExternalDir(), "Movies");
        // Movies/pack is created before the path change, so it can later be counted as one
        // extracted folder.
        assertTrue(new File(movies, "pack").mkdirs());
        menu(R.id.btn_setting);
        follow(SettingActivity.class).findViewById(R.id.line_setting_download).performClick();
        follow(SettingDownloadActivity.class).findViewById(R.id.line_download_path).performClick();
        // downlaod_dest1 opens SelectDownloadDir, where the Movies row is tapped and confirmed.
        follow(SettingDownloadPath.class).findViewById(R.id.downlaod_dest1).performClick();
        SelectDownloadDir select = follow(SelectDownloadDir.class);
        ListView folders = select.findViewById(R.id.lv_folders);
        for (int i = 0; i < folders.getAdapter().getCount(); i++) {
            if ("Movies".equals(((FileEntry) folders.getAdapter().getItem(i)).name)) {
                folders.getAdapter().getView(i, null, folders).performClick();
            }
        }
        select.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The download root must now be the Movies path with a trailing separator.
        assertEquals(movies.getPath() + File.separator, SnifferPaths.getInstance().getDownloadRoot());

        FileClassifyDetailActivity archives = openCategory(R.id.tv_zip);
        TextView count = archives.findViewById(R.id.uncompress_count);
        // The zip category's uncompress_count must read 1, counting the pack folder under the new
        // root.
        assertEquals("1", count.getText().toString());
        ((View) count.getParent()).performClick();
        // Tapping the count's parent opens DecompresstionFolderActivity, whose list must hold the
        // pack folder.
        DecompresstionFolderActivity extracted = follow(DecompresstionFolderActivity.class);
        ListView list = extracted.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() == 1);
        UncompressInfo info = (UncompressInfo) list.getAdapter().getItem(0);
        assertEquals("pack", info.getName());
    }
}
