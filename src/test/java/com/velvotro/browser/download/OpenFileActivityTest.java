/*
 * Drives OpenFileActivity and DecompresstionFolderActivity under Robolectric against real archives
 * written to the download directory. Each test registers MediaStoreStandIn under MediaStore's
 * authority, writes a ZIP or RAR holding a.txt ("alpha") and sub/b.txt ("beta"), opens it with
 * type "Compress", waits for the entry list, taps the action view to extract, and checks the files
 * land in a folder named after the archive. The ZIP test then lists that folder in
 * DecompresstionFolderActivity and checks the type of a file shared from it. waitFor lets
 * background threads and main-looper tasks advance together.
 */
package com.velvotro.browser.download;

import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velvotro.browser.R;
import com.velvotro.browser.download.filelist.UncompressInfo;
import com.velvotro.browser.manager.SnifferPaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OpenFileActivityTest {

    /**
     * Polls up to 200 times, each sleeping 20 ms of real time and then advancing the main looper
     * by 20 ms, so work on background threads and the results they post to the main thread both
     * progress; after about 4 seconds the final assertion fails if the condition never held.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void zipIsListedExtractedAndShownInDecompressFolder() throws Exception {
        // The provider must be registered before the activity is built so that its MediaStore
        // calls reach the in-memory table.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        File dir = new File(SnifferPaths.getInstance().getDownloadDir());
        File zip = new File(dir, "pack.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("a.txt"));
            out.write("alpha".getBytes());
            out.putNextEntry(new ZipEntry("sub/b.txt"));
            out.write("beta".getBytes());
        }

        Intent open = new Intent(RuntimeEnvironment.getApplication(), OpenFileActivity.class)
                .putExtra("filePath", zip.getPath()).putExtra("type", "Compress");
        OpenFileActivity activity = Robolectric.buildActivity(OpenFileActivity.class, open).setup().get();
        final ListView entries = activity.findViewById(R.id.lv_decompress);
        waitFor(() -> entries.getAdapter() != null && entries.getAdapter().getCount() == 2);

        // Tapping common_tv_setting starts extraction into a folder named after the archive
        // without its extension, pack.zip into pack, as the expected paths below show.
        activity.findViewById(R.id.common_tv_setting).performClick();
        final File extracted = new File(dir, "pack/sub/b.txt");
        // the file shows before its bytes are written
        waitFor(() -> extracted.length() == 4);
        assertEquals("beta", new String(Files.readAllBytes(extracted.toPath())));
        assertEquals("alpha", new String(Files.readAllBytes(new File(dir, "pack/a.txt").toPath())));

        DecompresstionFolderActivity folders = Robolectric.buildActivity(DecompresstionFolderActivity.class).setup().get();
        final ListView list = folders.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() > 0);
        boolean listed = false;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            UncompressInfo info = (UncompressInfo) list.getAdapter().getItem(i);
            // Matches are ORed across all rows, so any one row named pack with type 3 is enough.
            listed |= "pack".equals(info.getName()) && info.getType() == 3;
        }
        assertTrue(listed);

        // a file shared from the extracted folder goes out with its own type
        folders.navigateTo(new File(dir, "pack").getPath());
        int a = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("a.txt".equals(((UncompressInfo) list.getAdapter().getItem(i)).getName())) a = i;
        }
        // Long-pressing a.txt opens a dialog whose content's first child is a list of actions;
        // clicking its first item starts an activity whose EXTRA_INTENT carries the share intent
        // checked below.
        list.getOnItemLongClickListener().onItemLongClick(list, null, a, 0);
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ListView) content.getChildAt(0)).performItemClick(null, 0, 0);
        Intent send = shadowOf(folders).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
    }

    /** A RAR 4 archive with stored entries a.txt ("alpha") and sub\\b.txt ("beta"), written by hand. */
    private static final String RAR_HEX = "526172211a0700cf907300000d00000000000000005074008025000500000005000000026a39e0d000008e5a1d30050020000000612e747874616c706861b22d74008029000400000004000000026304918f00008e5a1d300900200000007375625c622e74787462657461c43d7b00400700";

    @Test
    public void rarIsListedAndExtracted() throws Exception {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        File dir = new File(SnifferPaths.getInstance().getDownloadDir());
        File rar = new File(dir, "notes.rar");
        // Every two hex characters parse base 16 into one byte, so the array is half the string's
        // length.
        byte[] bytes = new byte[RAR_HEX.length() / 2];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(RAR_HEX.substring(2 * i, 2 * i + 2), 16);
        Files.write(rar.toPath(), bytes);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), OpenFileActivity.class)
                .putExtra("filePath", rar.getPath()).putExtra("type", "Compress");
        OpenFileActivity activity = Robolectric.buildActivity(OpenFileActivity.class, open).setup().get();
        final ListView entries = activity.findViewById(R.id.lv_decompress);
        waitFor(() -> entries.getAdapter() != null && entries.getAdapter().getCount() > 0);

        // Extraction goes into notes, and the archive's backslash-separated sub\b.txt must end up
        // as the file sub/b.txt.
        activity.findViewById(R.id.common_tv_setting).performClick();
        final File extracted = new File(dir, "notes/sub/b.txt");
        // the file shows before its bytes are written
        waitFor(() -> extracted.length() == 4);
        assertEquals("beta", new String(Files.readAllBytes(extracted.toPath())));
        assertEquals("alpha", new String(Files.readAllBytes(new File(dir, "notes/a.txt").toPath())));
    }
}
