/*
 * Static helpers for files on device storage. They classify names by extension, read and write
 * bytes, text, bitmaps and assets, copy streams, size and delete folder trees, check for a SQLite
 * table, append JSON lines, and empty the sniffer tmp and app cache folders. Reads go through
 * readStream and copies through copyStreamToFile. Neither of those closes the input stream, so the
 * caller that opened it closes it with closeQuietly. saveBitmap, writeFileBytes and
 * copyStreamToFile create missing parent folders before writing. Many public methods only forward
 * to another one under a second name. The one piece of shared state is the static pending
 * FileChooser, which callers set, read and clear.
 */
package com.velvotro.browser.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.dialog.FileChooser;
import com.velvotro.browser.manager.SnifferPaths;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Locale;

public class FileUtils {

    /**
     * Extensions are stored lowercase without the dot and are compared whole. getFileCategory
     * checks these lists in declaration order, so an extension is placed in the first list that
     * contains it.
     */
    private static final String[] VIDEO_ENDINGS = {"mp4", "3gp", "avi", "mkv", "flv", "mov", "wmv", "rmvb", "rm", "webm", "m3u8", "ts", "mpg", "mpeg", "m4v"};
    private static final String[] AUDIO_ENDINGS = {"mp3", "wav", "aac", "m4a", "ogg", "flac", "amr", "wma", "mid", "opus"};
    private static final String[] IMAGE_ENDINGS = {"jpg", "jpeg", "png", "gif", "bmp", "webp"};
    private static final String[] DOC_ENDINGS = {"txt", "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "rtf", "epub", "chm"};
    private static final String[] WEB_PAGE_ENDINGS = {"mht", "mhtml", "htm", "html"};
    private static final String[] ZIP_ENDINGS = {"zip", "rar", "7z", "tar", "gz"};

    /**
     * The chooser waiting for an activity result; cleared once its result is handled.
     */
    private static FileChooser pendingFileChooser;

    /**
     * formatSize and formatFileSize give the same result; both forward to
     * FormatUtils.formatFileSize.
     */
    public static String formatSize(long size) {
        return FormatUtils.formatFileSize(size);
    }

    public static String formatFileSize(long size) {
        return FormatUtils.formatFileSize(size);
    }

    /**
     * Returns the text after the last dot, lowercased with Locale.US so the result does not depend
     * on the device locale. For example, "a.tar.gz" gives "gz" and "PHOTO.JPG" gives "jpg". A null
     * name, a name with no dot, or a name ending in a dot such as "file." gives "".
     */
    public static String getExtension(String name) {
        if (name == null) {
            return "";
        }
        int index = name.lastIndexOf('.');
        if (index < 0 || index == name.length() - 1) {
            return "";
        }
        return name.substring(index + 1).toLowerCase(Locale.US);
    }

    /**
     * Despite its name, this tests exact equality with one of the entries, not a suffix. Because
     * no entry is empty, an empty extension never matches.
     */
    private static boolean endsWithAny(String ext, String[] endings) {
        for (String ending : endings) {
            if (ending.equals(ext)) {
                return true;
            }
        }
        return false;
    }

    /**
     * One of "video", "audio", "image", "doc", "web_page", "zip_file", "apk" or "other".
     */
    public static String getFileCategory(String fileName) {
        // A name without an extension yields "" and falls through to "other". For example,
        // "clip.M3U8" gives "m3u8", which is found in VIDEO_ENDINGS, so the result is "video".
        String ext = getExtension(fileName);
        if (endsWithAny(ext, VIDEO_ENDINGS)) {
            return "video";
        } else if (endsWithAny(ext, AUDIO_ENDINGS)) {
            return "audio";
        } else if (endsWithAny(ext, IMAGE_ENDINGS)) {
            return "image";
        } else if (endsWithAny(ext, DOC_ENDINGS)) {
            return "doc";
        } else if (endsWithAny(ext, WEB_PAGE_ENDINGS)) {
            return "web_page";
        } else if (endsWithAny(ext, ZIP_ENDINGS)) {
            return "zip_file";
        } else if ("apk".equals(ext)) {
            return "apk";
        }
        return "other";
    }

    public static String getFileTypeByName(String fileName) {
        return getFileCategory(fileName);
    }

    /**
     * Returns false at once for any null argument. Otherwise it writes the bitmap to dir/fileName,
     * replacing any existing file, and returns false if opening or writing the file throws.
     */
    public static boolean saveBitmap(Bitmap bitmap, String dir, String fileName) {
        if (bitmap == null || dir == null || fileName == null) {
            return false;
        }
        File file = new File(dir, fileName);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        String ext = getExtension(fileName);
        // Only a "jpg" or "jpeg" extension selects JPEG. Every other name, including "x.webp" or a
        // name without an extension, is written as PNG. Quality 100 is ignored by PNG, which is
        // lossless.
        Bitmap.CompressFormat format = ("jpg".equals(ext) || "jpeg".equals(ext))
                ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(format, 100, out);
            out.flush();
            return true;
        } catch (Exception e) {
            Logger.logException(e);
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * Returns null for an empty path, a missing path or a folder. It also returns null when
     * decoding runs out of memory instead of letting the error propagate. BitmapFactory itself
     * returns null for data it cannot decode.
     */
    public static Bitmap readBitmap(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        try {
            return BitmapFactory.decodeFile(path);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    public static Bitmap loadBitmap(String path) {
        return readBitmap(path);
    }

    public static Bitmap getBitmap(String path) {
        return readBitmap(path);
    }

    public static Bitmap decodeBitmapFile(String path) {
        return readBitmap(path);
    }

    /**
     * Deletes the file, or the folder with everything in it.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    public static boolean delete(File file) {
        return deleteFile(file);
    }

    public static boolean deleteDirectory(File dir) {
        return deleteFile(dir);
    }

    /**
     * For a file this is its length. For a folder it is the recursive sum of everything below it,
     * where an unreadable folder (listFiles returns null) counts as 0. A null or missing file also
     * gives 0.
     */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /**
     * Counts the immediate entries, both files and subfolders, without recursing. A null argument,
     * a plain file or an unreadable folder gives 0.
     */
    public static int countChildren(File dir) {
        String[] names = dir == null ? null : dir.list();
        return names == null ? 0 : names.length;
    }

    /**
     * Appends every plain file below dirPath, recursing into subfolders, to the caller's list and
     * returns that same list. Folders themselves are never added, and a missing or unreadable
     * dirPath adds nothing.
     */
    public static List<File> getAllFiles(List<File> result, String dirPath) {
        File[] children = new File(dirPath).listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    getAllFiles(result, child.getPath());
                } else {
                    result.add(child);
                }
            }
        }
        return result;
    }

    /**
     * Reads in 8 KiB chunks until end of stream and returns everything read. The stream is not
     * closed here.
     */
    private static byte[] readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    /**
     * The file's bytes, or null when it cannot be read.
     */
    public static byte[] readFileBytes(File file) {
        // Returns null for a null file, a missing file or a folder, as well as on a read error,
        // which is logged.
        if (file == null || !file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            return readStream(in);
        } catch (IOException e) {
            Logger.logException(e);
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    public static byte[] readBytes(File file) {
        return readFileBytes(file);
    }

    /**
     * The file's text in UTF-8.
     */
    public static String readFile(String path) throws IOException {
        InputStream in = new FileInputStream(path);
        try {
            return new String(readStream(in), Charset.forName("UTF-8"));
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * The asset's bytes; an empty array when it cannot be read.
     */
    public static byte[] readAsset(Context context, String name) {
        InputStream in = null;
        try {
            in = context.getAssets().open(name);
            return readStream(in);
        } catch (IOException e) {
            Logger.logException(e);
            return new byte[0];
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Closes the asset stream even when the copy fails. IOExceptions from opening or copying reach
     * the caller.
     */
    public static void copyAssetToFile(Context context, String assetName, File target) throws IOException {
        InputStream in = context.getAssets().open(assetName);
        try {
            copyStreamToFile(in, target);
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Replaces the file's contents with data. Returns false for a null file or null data, and on a
     * write error, which is logged.
     */
    public static boolean writeFileBytes(File file, byte[] data) {
        if (file == null || data == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
            out.flush();
            return true;
        } catch (IOException e) {
            Logger.logException(e);
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * Writes the stream into the file, replacing it; the stream is left open.
     */
    public static void copyStreamToFile(InputStream in, File target) throws IOException {
        // Opening the FileOutputStream truncates an existing target before any bytes are copied.
        // Only the output stream is closed here; the input stream belongs to the caller.
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } finally {
            closeQuietly(out);
        }
    }

    public static void copyToFile(InputStream in, File target) throws IOException {
        copyStreamToFile(in, target);
    }

    public static void writeStreamToFile(InputStream in, File target) throws IOException {
        copyStreamToFile(in, target);
    }

    public static void saveToFile(InputStream in, File target) throws IOException {
        copyStreamToFile(in, target);
    }

    public static void saveStreamToFile(InputStream in, File target) throws IOException {
        copyStreamToFile(in, target);
    }

    /**
     * Returns false, after logging, when the source cannot be opened or the copy fails. The source
     * stream is closed in every case.
     */
    public static boolean copyFile(File source, String targetPath) {
        InputStream in = null;
        try {
            in = new FileInputStream(source);
            copyStreamToFile(in, new File(targetPath));
            return true;
        } catch (IOException e) {
            Logger.logException(e);
            return false;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Accepts null. Any IOException raised by close is dropped.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Creates an empty file if none exists, otherwise sets its modified time to now. Missing
     * parent folders are not created, so in that case createNewFile throws and the exception is
     * swallowed.
     */
    public static void touchFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            } else {
                file.setLastModified(System.currentTimeMillis());
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Creates dir, including any missing parents, when it does not exist yet.
     */
    public static void ensureAccountDir(String dir, String accountType) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    /**
     * Replaces the characters that a file name cannot hold with "_".
     */
    public static String toFileName(String name) {
        if (name == null) {
            return "";
        }
        return name.replaceAll("[\\\\/:*?\"<>|\\s]", "_");
    }

    public static String getIconName(String url) {
        return UrlUtils.getIconFileName(url);
    }

    /**
     * A null text gives an empty array rather than null.
     */
    public static byte[] getStringBytes(String text) {
        return text == null ? new byte[0] : text.getBytes(Charset.forName("UTF-8"));
    }

    /**
     * The last path segment of the URL, or null when it has none.
     */
    public static String getFileNameFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            String name = Uri.parse(url).getLastPathSegment();
            return TextUtils.isEmpty(name) ? null : toFileName(name);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Opens the database read-only and queries sqlite_master with the table name bound as a
     * parameter, so the name is never spliced into the SQL. It returns true when at least one row
     * comes back. A null or missing path, or any error, gives false. The cursor is closed before
     * the database.
     */
    public static boolean tableExists(String dbPath, String table) {
        if (dbPath == null || !new File(dbPath).exists()) {
            return false;
        }
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
            cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{table});
            return cursor.moveToFirst();
        } catch (Exception e) {
            Logger.logException(e);
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * getExternalStorageDir and getDefaultRootDir return the same shared storage root.
     */
    public static File getExternalStorageDir() {
        return Environment.getExternalStorageDirectory();
    }

    public static File getDefaultRootDir() {
        return Environment.getExternalStorageDirectory();
    }

    /**
     * The path comes from SnifferPaths; this method only wraps it in a File.
     */
    public static File getExternalDir() {
        return new File(SnifferPaths.getInstance().getExternalDir());
    }

    /**
     * The folder that crash logs are written under.
     */
    public static File getStorageDir() {
        // getExternalFilesDir returns null when external storage is unavailable, so the app's
        // internal files folder is used instead.
        File dir = JuziApp.getAppContext().getExternalFilesDir(null);
        return dir != null ? dir : JuziApp.getAppContext().getFilesDir();
    }

    public static File getDownloadDirectory() {
        return new File(SnifferPaths.getInstance().getDownloadRoot());
    }

    /**
     * Resolves name against the app's internal files folder; the file itself is not created.
     */
    public static File getFile(String name) {
        return new File(JuziApp.getAppContext().getFilesDir(), name);
    }

    public static File getRecordFile(String name) {
        return getFile(name);
    }

    /**
     * Appends one JSON line {key: value} per item.
     */
    public static void writeList(File file, String key, List<String> items) {
        // Opens the file in append mode, so earlier lines are kept. For example, key "url" with
        // items ["a", "b"] adds the lines {"url":"a"} and {"url":"b"}. On an error, lines written
        // before it stay in the file.
        FileWriter writer = null;
        try {
            writer = new FileWriter(file, true);
            for (String item : items) {
                JSONObject object = new JSONObject();
                object.put(key, item);
                writer.write(object.toString());
                writer.write("\n");
            }
        } catch (Exception e) {
            Logger.logException(e);
        } finally {
            closeQuietly(writer);
        }
    }

    /**
     * Appends one JSON line {"time": timestamp, "keyword": item} per item.
     */
    public static void writeRecords(File file, String timestamp, List<String> items) {
        // Every line written by one call carries the same timestamp. Like writeList, this appends
        // and keeps the file's earlier contents.
        FileWriter writer = null;
        try {
            writer = new FileWriter(file, true);
            for (String item : items) {
                JSONObject object = new JSONObject();
                object.put("time", timestamp);
                object.put("keyword", item);
                writer.write(object.toString());
                writer.write("\n");
            }
        } catch (Exception e) {
            Logger.logException(e);
        } finally {
            closeQuietly(writer);
        }
    }

    /**
     * Returns null when no chooser is pending or after clearPendingFileChooser has run.
     */
    public static FileChooser getFileChooser() {
        return pendingFileChooser;
    }

    public static void setFileChooser(FileChooser fileChooser) {
        pendingFileChooser = fileChooser;
    }

    public static void clearPendingFileChooser() {
        pendingFileChooser = null;
    }

    /**
     * Empties the sniffer tmp folder.
     */
    public static void clearTempFiles() {
        // Deletes everything inside the tmp folder but keeps the folder itself. Nothing happens
        // when the folder is missing or unreadable.
        File[] children = new File(SnifferPaths.getInstance().getTmpDir()).listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
    }

    /**
     * Empties the app's cache folder.
     */
    public static void clearCache() {
        // Deletes everything inside the app's cache folder but keeps the folder itself.
        File[] children = JuziApp.getAppContext().getCacheDir().listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
    }
}
