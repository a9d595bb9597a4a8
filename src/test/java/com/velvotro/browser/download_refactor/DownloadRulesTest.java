/*
 * Exercises the download naming and status rules without a network. It covers file names taken
 * from Content-Disposition values or URLs, unique names in a folder that also holds unfinished
 * downloads, and the mapping from raw status codes to list states and error types.
 */
package com.velvotro.browser.download_refactor;

import com.velvotro.browser.download_refactor.filename.DownloadPaths;
import com.velvotro.browser.download_refactor.filename.FileNameHints;
import com.velvotro.browser.download_refactor.filename.FileNameUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DownloadRulesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void fileNameComesFromDispositionElseFromUrlWithTimestamp() {
        // An attachment disposition yields a name hint; generating from it strips the docs/ part,
        // and the URL's file.bin is not used.
        String hint = FileNameHints.pickNameHint("attachment; filename=\"docs/Report.zip\"", "ignored", false);
        assertEquals("Report.zip", FileNameUtils.generateFileName("http://h/x/file.bin", hint, null, true));
        // An inline disposition gives no hint, so the fallback value is not used either.
        assertNull(FileNameHints.pickNameHint("inline", "x.bin", false));
        // Without a hint, the URL's last segment is percent-decoded, the query and fragment are
        // dropped, and _ plus digits go before the extension.
        assertTrue(FileNameUtils.generateFileName("http://h/a/clip%20one.mp4?x=1#t", null, "video/mp4", true)
                .matches("clip one_\\d+\\.mp4"));
        // An empty last segment falls back to downloadfile; the extension comes from the MIME
        // type, or is .bin when the type is null.
        assertTrue(FileNameUtils.generateFileName("http://h/a/", null, "text/html", true)
                .matches("downloadfile_\\d+\\.html"));
        assertTrue(FileNameUtils.generateFileName("http://h/a/", null, null, true)
                .matches("downloadfile_\\d+\\.bin"));
        // The pair <> becomes one underscore, and the text from & on is not part of the name.
        assertEquals("a_b.mp3", FileNameUtils.generateFileName("http://h/", "filename=a<>b.mp3&x", null, true));
        // the extended name is decoded, and a long name keeps its extension
        assertEquals("r\u00e9sum\u00e9.pdf", FileNameUtils.parseContentDispositionFileName(
                "attachment; filename=\"a.txt\"; filename*=UTF-8''r%C3%A9sum%C3%A9.pdf"));
        // 130 n characters plus .pdf: the generated name may be cut, but it still ends in n.pdf.
        String longName = new String(new char[130]).replace('\0', 'n') + ".pdf";
        assertTrue(FileNameUtils.generateFileName("http://h/x", "attachment; filename=" + longName, null, true)
                .endsWith("n.pdf"));
    }

    @Test
    public void uniqueNameSkipsFinishedAndUnfinishedFiles() throws Exception {
        File dir = tmp.getRoot();
        // In an empty folder the name is kept as it is.
        assertEquals("song.mp3", DownloadPaths.resolveUniqueName("song.mp3", dir.getPath()));
        new File(dir, "song.mp3").createNewFile();
        // song(1) is held only by an unfinished .vcdownload file, yet it is still skipped, so the
        // result is song(2).
        new File(dir, "song(1).mp3.vcdownload").createNewFile();
        assertEquals("song(2).mp3", DownloadPaths.resolveUniqueName("song.mp3", dir.getPath()));
    }

    @Test
    public void rawStatusesMapToListStatesAndReasons() {
        // Codes 200, 192, 189 and 194 map to states 8, 2, 1 and 4; 194 and 196 also carry error
        // types 14 and 12.
        assertEquals(8, DownloadStatusMapper.classifyStatus(200));
        assertEquals(2, DownloadStatusMapper.classifyStatus(192));
        assertEquals(1, DownloadStatusMapper.classifyStatus(189));
        assertEquals(4, DownloadStatusMapper.classifyStatus(194));
        assertEquals(14, DownloadStatusMapper.mapStatusToErrorType(194));
        assertEquals(12, DownloadStatusMapper.mapStatusToErrorType(196));
        // 404 maps to state 16, and it and 503, 489 and 492 get error types from 1000 up.
        assertEquals(16, DownloadStatusMapper.classifyStatus(404));
        assertEquals(1000, DownloadStatusMapper.mapStatusToErrorType(404));
        assertEquals(1003, DownloadStatusMapper.mapStatusToErrorType(503));
        assertEquals(1008, DownloadStatusMapper.mapStatusToErrorType(489));
        assertEquals(1001, DownloadStatusMapper.mapStatusToErrorType(492));
    }
}
