/*
 * Stores download rows and their request headers in a SQLite database and reads them back, through
 * a double-checked singleton whose init must run first so the helper and clock exist. Most
 * synchronous methods open a database from the helper, run their statements, catch any exception
 * and close the database in finally. On failure they return a fallback such as -1, false or a
 * partial list. Async variants post work through WorkerExecutor at index 1, then deliver results
 * on a caller-chosen Handler: directly when already on that handler's thread, by posting
 * otherwise. Header rows in request_headers are keyed by download_id, and the delete paths remove
 * them before their download row.
 */
package com.velvotro.browser.download_refactor.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.velvotro.browser.callback.BooleanCallback;
import com.velvotro.browser.download_refactor.DownloadItemInfo;
import com.velvotro.browser.download_refactor.DownloadRecord;
import com.velvotro.browser.download_refactor.DownloadStatusMapper;
import com.velvotro.browser.download_refactor.DownloadSystemInfo;
import com.velvotro.browser.download_refactor.filename.DownloadPaths;
import com.velvotro.browser.download_refactor.filename.WorkerExecutor;
import com.velvotro.browser.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public class DownloadDatabase {
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile DownloadDatabase sInstance;
    /**
     * Created in init and used for every database access; until init runs, calls fail on the null
     * helper, and most methods catch that.
     */
    private DownloadDbHelper dbHelper;
    /**
     * Supplies the lastmod timestamp written by insertDownload; it is also set in init.
     */
    private DownloadSystemInfo clock;
    
    /**
     * Resolves to SELECT * FROM 'downloads' where status = ?, with the status bound as the single
     * argument.
     */
    private static final String singleStatusQuery = String.format(
            "SELECT * FROM '%s' where %s = ?", "downloads", "status");
    
    /**
     * Matches rows whose status equals either of two bound values; hasErrorDownloads binds 196 and
     * 197.
     */
    private static final String twoStatusQuery = String.format(
            "SELECT * FROM '%s' where %s = ? or %s = ?",
            "downloads",
            "status",
            "status");
    
    /**
     * Checks once without the lock and again inside it, so two threads racing here still create
     * only one instance.
     */
    public static DownloadDatabase getInstance() {
        if (sInstance == null) {
            synchronized (DownloadDatabase.class) {
                if (sInstance == null) {
                    sInstance = new DownloadDatabase();
                }
            }
        }
        return sInstance;
    }
    
    /**
     * Compares the id of the worker handler's looper thread with the current thread's id and
     * passes the outcome to assertThread.
     */
    private void assertWorkerThread() {
        Handler workerHandler = getHandler();
        boolean isWorkerThread = workerHandler.getLooper().getThread().
                getId() == Thread.currentThread().getId();
        assertThread(isWorkerThread);
    }
    
    private void assertThread(boolean flag) {
    }
    
    /**
     * True when the given handler's looper runs on the calling thread; the async paths use this to
     * call a callback inline instead of posting it.
     */
    final boolean isOnThread(Handler handler) {
        Handler workerHandler = handler;
        boolean isWorkerThread = workerHandler.getLooper().getThread().
                getId() == Thread.currentThread().getId();
        return isWorkerThread;
    }
    
    /**
     * Uses the same executor index as postToWorker, so the default callback handler belongs to the
     * worker, and default-handler callbacks run inline right after the work.
     */
    private Handler getHandler() {
        return WorkerExecutor.getHandler(1);
    }
    
    public interface QueryCallback {
        void onQueried(ArrayList<DownloadItemInfo> list);
    }
    
    /**
     * The list is delivered on the worker handler.
     */
    public void queryAllAsync(final QueryCallback callback) {
        queryAllAsync(callback, getHandler());
    }
    
    /**
     * Runs queryAllDownloads on the worker, then hands the list to callback on handler: directly
     * if the worker is that handler's thread, otherwise by posting. A null callback drops the
     * result, and handler must be non-null because isOnThread dereferences it.
     */
    public void queryAllAsync(
            final QueryCallback callback, final Handler handler) {
        postToWorker(new Runnable() {
            @Override
            public void run() {
                final ArrayList<DownloadItemInfo> list = queryAllDownloads();
                if (isOnThread(handler)) {
                    if (callback != null)
                        callback.onQueried(list);
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null)
                                callback.onQueried(list);
                        }
                    });
                }
            }
        });
    }
    
    /**
     * Maps the current cursor row to a DownloadItemInfo. Each column is looked up with
     * getColumnIndexOrThrow, so a missing column throws and the caller's catch ends the scan.
     */
    private DownloadItemInfo cursorToInfo(Cursor cursor) {
        DownloadItemInfo info = new DownloadItemInfo();
        int idIndex = cursor.getColumnIndexOrThrow("_id");
        int urlIndex = cursor.getColumnIndexOrThrow("uri");
        int refererIndex = cursor.getColumnIndexOrThrow("referer");
        int mediaTypeIndex = cursor.getColumnIndexOrThrow("mimetype");
        int dateIndex = cursor.getColumnIndexOrThrow("lastmod");
        int virusStatusIndex = cursor.getColumnIndexOrThrow("viruscheck");
        int statusIndex = cursor.getColumnIndexOrThrow("status");
        int filePathColumnIndex = cursor.getColumnIndexOrThrow("file");
        int currentBytesIndex = cursor.getColumnIndexOrThrow("current_bytes");
        int totalBytesIndex = cursor.getColumnIndexOrThrow("total_bytes");
        int cookiesIndex = cursor.getColumnIndexOrThrow("cookiedata");
        int userAgentIndex = cursor.getColumnIndexOrThrow("useragent");
        // This is the same lastmod column as dateIndex, so mDate and mFinishDate carry one
        // timestamp: the first as a Date, the second as raw milliseconds.
        int finishDateColumnIndex = cursor.getColumnIndexOrThrow("lastmod");
        
        info.mId = cursor.getLong(idIndex);
        info.mUrl = cursor.getString(urlIndex);
        info.mReferer = cursor.getString(refererIndex);
        info.mMediaType = cursor.getString(mediaTypeIndex);
        info.mDate = new Date(cursor.getLong(dateIndex));
        info.mVirusStatus = cursor.getInt(virusStatusIndex);
        // The raw status is kept only through the two mapper results, a state and an error reason.
        int status = cursor.getInt(statusIndex);
        info.mStatus = DownloadStatusMapper.classifyStatus(status);
        info.mReason = DownloadStatusMapper.mapStatusToErrorType(status);
        info.mFilePath = cursor.getString(filePathColumnIndex);
        info.mCurrentBytes = cursor.getLong(currentBytesIndex);
        info.mTotalBytes = cursor.getLong(totalBytesIndex);
        info.mCookie = cursor.getString(cookiesIndex);
        info.mUserAgent = cursor.getString(userAgentIndex);
        info.mFinishDate = cursor.getLong(finishDateColumnIndex);
        return info;
    }
    
    /**
     * Reads every download row. On an exception it prints the stack trace and returns the rows
     * that were read before it.
     */
    public ArrayList<DownloadItemInfo> queryAllDownloads() {
        assertWorkerThread();
        ArrayList<DownloadItemInfo> list = new ArrayList<DownloadItemInfo>();
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = getReadableDb();
            cursor = db.rawQuery("select * from downloads", null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    list.add(cursorToInfo(cursor));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            if (db != null)
                db.close();
        }
        return list;
    }
    
    /**
     * Returns the rows with status 200, the value insertNewDownload writes for finished entries.
     * Unlike queryAllDownloads, it does no worker-thread check.
     */
    public ArrayList<DownloadItemInfo> queryCompletedDownloads() {
        ArrayList<DownloadItemInfo> list = new ArrayList<DownloadItemInfo>();
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = getReadableDb();
            cursor = db.rawQuery(
                    singleStatusQuery,
                    new String[] { String.valueOf(200) });
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    list.add(cursorToInfo(cursor));
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        } finally {
            if (cursor != null)
                cursor.close();
            if (db != null)
                db.close();
        }
        return list;
    }
    
    static String getTwoStatusQuery() {
        return twoStatusQuery;
    }
    
    /**
     * The copy helpers write a column only when the source value converts to a non-null value of
     * the right type. A missing key, or one that fails conversion, leaves the column out of the
     * row.
     */
    private final static void copyStringField(
            String column, ContentValues from, ContentValues to) {
        String value = from.getAsString(column);
        if (value != null) {
            to.put(column, value);
        }
    }

    private final static void copyBooleanField(String column,
            ContentValues from, ContentValues to) {
        Boolean value = from.getAsBoolean(column);
        if (value != null) {
            to.put(column, value);
        }
    }

    private final static void copyIntegerField(String column,
            ContentValues from, ContentValues to) {
        Integer value = from.getAsInteger(column);
        if (value != null) {
            to.put(column, value);
        }
    }

    /**
     * Falls back to defaultValue when copyIntegerField wrote nothing. For example, status given as
     * the string "abc" fails integer conversion, yields null, and 189 is stored.
     */
    private final static void copyIntegerFieldWithDefault(
            String column, ContentValues from, ContentValues to, Integer defaultValue) {
        copyIntegerField(column, from, to);
        if (!to.containsKey(column)) {
            to.put(column, defaultValue);
        }
    }

    private final static void copyLongField(String column,
            ContentValues from, ContentValues to) {
        Long value = from.getAsLong(column);
        if (value != null) {
            to.put(column, value);
        }
    }

    /**
     * The same fallback for longs, used for total_bytes (-1) and current_bytes (0).
     */
    private final static void copyLongFieldWithDefault(
            String column, ContentValues from, ContentValues to, Long defaultValue) {
        copyLongField(column, from, to);
        if (!to.containsKey(column)) {
            to.put(column, defaultValue);
        }
    }
    
    /**
     * The helper returns its database, opening or creating it if needed; each caller closes it in
     * finally.
     */
    private SQLiteDatabase getReadableDb() {
        return dbHelper.getReadableDatabase();
    }

    private SQLiteDatabase getWritableDb() {
        return dbHelper.getWritableDatabase();
    }
    
    /**
     * Writes one request_headers row per key in values that starts with http_header_. Each value
     * is split at its first colon and both halves are trimmed: "Accept: text/html" gives header
     * Accept and value text/html, while "X: a:b" keeps a:b as the value. A line with no colon
     * throws, which stops the loop after the earlier headers are already inserted.
     */
    private void insertRequestHeaders(SQLiteDatabase db, long rowID, ContentValues values) {
        // Insert the request headers sent by the app
        ContentValues rowValues = new ContentValues();
        // rowValues is reused for every header: download_id stays set while header and value are
        // overwritten per entry.
        rowValues.put("download_id", rowID);
        for (Map.Entry<String, Object> entry : values.valueSet()) {
            String key = entry.getKey();
            if (key.startsWith("http_header_")) {
                String headerLine = entry.getValue().toString();
                if (!headerLine.contains(":")) {
                    throw new IllegalArgumentException("Invalid HTTP header line: " + headerLine);
                }
                String[] parts = headerLine.split(":", 2);
                rowValues.put("header", parts[0].trim());
                rowValues.put("value", parts[1].trim());
                db.insert("request_headers", null, rowValues);
            }
        }
    }
    
    /**
     * Inserts a download row built from a DownloadItemInfo, plus request_headers rows for its
     * non-empty user agent, cookie and referer. Returns the new row id, or -1 when info is null or
     * the insert fails. Unlike insertDownload, it has no worker-thread check.
     */
    public long insertNewDownload(DownloadItemInfo info) {
        if (info == null) {
            return -1;
        }
        SQLiteDatabase db = null;
        long rowID = -1;
        try {
            db = getWritableDb();
            ContentValues values = new ContentValues();
            int status = info.mStatus;
            // Status 5 is treated as 8, and 8 selects the finished form of the row: control 0,
            // status 200 and current_bytes equal to total_bytes. Any other status gives control 1,
            // status 194 and the item's own byte count. Example: mStatus 5, mTotalBytes 1000 and
            // mCurrentBytes 300 store status 200 with current_bytes 1000.
            if (5 == status) {
                status = 8;
            }
            values.put("uri", info.mUrl);
            values.put("method", 0);
            values.put("file", info.mFilePath);
            values.put("mimetype", info.mMediaType);
            values.put("viruscheck", -1);
            values.put("visibility", 1);
            values.put("control", status == 8 ? 0 : 1);
            values.put("status", status == 8 ? 200 : 194);
            values.put("numfailed", 0);
            // lastmod comes from mFinishDate, and cursorToInfo reads the same column back into
            // both mDate and mFinishDate.
            values.put("lastmod", info.mFinishDate);
            values.put("cookiedata", info.mCookie);
            values.put("useragent", info.mUserAgent);
            values.put("referer", info.mReferer);
            values.put("total_bytes", info.mTotalBytes);
            values.put("current_bytes",
                    status == 8 ?
                            info.mTotalBytes : info.mCurrentBytes);
            values.put("continuing_state", 0);
            values.put("allow_roaming", 1);
            values.put("allowed_network_types", -1);
            values.put("is_visible_in_downloads_ui", 1);
            values.put("bypass_recommended_size_limit", 0);
            values.put("deleted", 0);
            values.put("allow_metered", 1);
            values.put("allow_write", 0);
            rowID = db.insert("downloads", null, values);
            // A failed insert returns before any header row is written, so no header rows are
            // added for a download that was not stored.
            if (rowID == -1) {
                return rowID;
            }
            if (info.mUserAgent != null && info.mUserAgent.length() > 0) {
                values = new ContentValues();
                values.put("download_id", rowID);
                values.put("header", "User-Agent");
                values.put("value", info.mUserAgent);
                db.insert("request_headers", null, values);
            }
            if (info.mCookie != null && info.mCookie.length() > 0) {
                values = new ContentValues();
                values.put("download_id", rowID);
                values.put("header", "cookie");
                values.put("value", info.mCookie);
                db.insert("request_headers", null, values);
            }
            if (info.mReferer != null && info.mReferer.length() > 0) {
                values = new ContentValues();
                values.put("download_id", rowID);
                values.put("header", "Referer");
                values.put("value", info.mReferer);
                db.insert("request_headers", null, values);
            }
        } catch (Exception e) {
            // If an exception occurs after the row insert, the assigned rowID is still returned,
            // so the row may exist with only some of its header rows.
            Logger.logError("SQL", "用户下载数据插入数据库异常！");
        } finally {
            if (db != null)
                db.close();
        }
        return rowID;
    }

    /**
     * Builds the row only from the keys named in the copy calls, so other keys in values are not
     * written to downloads; http_header_ keys become request_headers rows afterwards. Returns the
     * new id, or -1 if the insert fails or something throws before the id is assigned.
     */
    public long insertDownload(ContentValues values) {
        assertWorkerThread();
        SQLiteDatabase db = null;
        long rowID = -1;
        try {
            db = getWritableDb();
            ContentValues rowValues = new ContentValues();
            copyStringField("uri", values, rowValues);
            copyStringField("entity", values, rowValues);
            copyStringField("file", values, rowValues);
            copyStringField("mimetype", values, rowValues);

            // A missing or non-integer visibility becomes 1.
            Integer visibility = values.getAsInteger("visibility");
            if (visibility == null) {
                rowValues.put("visibility", 1);
            } else {
                rowValues.put("visibility", visibility);
            }
            copyIntegerField("control", values, rowValues);
            copyIntegerFieldWithDefault("status", values, rowValues, 189);
            copyIntegerFieldWithDefault("viruscheck", values, rowValues, -1);
            copyLongFieldWithDefault("total_bytes", values, rowValues, -1L);
            copyLongFieldWithDefault("current_bytes", values, rowValues, 0L);
            copyStringField("download_file", values, rowValues);
            copyIntegerFieldWithDefault("continuing_state", values, rowValues, 0);

            // lastmod is always the clock's current time; any lastmod in values is ignored.
            rowValues.put("lastmod", clock.getCurrentTimeMillis());
            
            copyStringField(
                    "notificationextras",
                    values,
                    rowValues);
            copyStringField(
                    "cookiedata",
                    values,
                    rowValues);
            copyStringField(
                    "useragent",
                    values,
                    rowValues);
            copyStringField(
                    "referer",
                    values,
                    rowValues);
            // A missing key stores false. A present key whose value can't be read as a Boolean
            // stores nothing.
            if (values.containsKey("is_visible_in_downloads_ui")) {
                copyBooleanField(
                        "is_visible_in_downloads_ui",
                        values,
                        rowValues);
            } else {
                rowValues.put("is_visible_in_downloads_ui", false);
            }
            copyIntegerField(
                    "allowed_network_types",
                    values,
                    rowValues);
            copyBooleanField(
                    "allow_roaming",
                    values,
                    rowValues);
            copyBooleanField(
                    "allow_metered",
                    values,
                    rowValues);
            rowID = db.insert("downloads", null, rowValues);
            if (rowID == -1) {
                return rowID;
            }
            // Runs after the row insert because header rows need the new row id. A malformed
            // header throws into the silent catch, and the download row stays.
            insertRequestHeaders(db, rowID, values);
        } catch (Exception e) {
            // failures are ignored; the current rowID is returned
        } finally {
            if (db != null)
                db.close();
        }
        return rowID;
    }
    
    public interface InsertCallback {
        void onInserted(long rowID);
    }
    
    /**
     * Follows the same delivery pattern as queryAllAsync: the insert runs on the worker, then the
     * row id goes to callback on handler, either directly or by posting.
     */
    public void insertDownloadAsync(
            final ContentValues values,
            final InsertCallback callback,
            final Handler handler) {
        postToWorker(new Runnable() {
            @Override
            public void run() {
                final long rowID = insertDownload(values);
                if (isOnThread(handler)) {
                    if (callback != null)
                        callback.onInserted(rowID);
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null)
                                callback.onInserted(rowID);
                        }
                    });
                }
            }
        });
    }
    
    /**
     * The callback runs on the worker thread.
     */
    public void insertDownloadAsync(
            final ContentValues values,
            final InsertCallback callback) {
        insertDownloadAsync(values, callback, getHandler());
    }
    
    /**
     * Runs task through WorkerExecutor at index 1, the same index whose handler getHandler
     * returns.
     */
    public void postToWorker(Runnable task) {
        WorkerExecutor.execute(1, task);
    }
    
    /**
     * Deletes the header rows for id first, then the download row. SQLiteDatabase.delete returns a
     * row count rather than -1, so the second delete runs whenever the first returns. result ends
     * as the number of download rows removed (0 if none match), or -1 if the first delete throws.
     */
    public long deleteDownload(long id) {
        assertWorkerThread();
        SQLiteDatabase db = null;
        long result = -1;
        try {
            db = getWritableDb();
            result = db.delete(
                    "request_headers",
                    "download_id=?",
                    new String[] { String.valueOf(id) });
            if (result != -1)
                result = db.delete(
                        "downloads",
                        "_id=?",
                        new String[] { String.valueOf(id) });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null)
                db.close();
        }
        return result;
    }

    /**
     * Walks every row with status 200 and, for each, removes its header rows and then the row
     * itself, logging the id. An id of 0 is skipped. Errors are logged, and the rows deleted
     * before them stay deleted.
     */
    public void deleteCompletedDownloads() {
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = getWritableDb();
            cursor = db.rawQuery(
                    "select _id from downloads where status=200",
                    null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(cursor.getColumnIndex("_id"));
                    if (0 != id) {
                        Logger.logError("SQL", "用户下载成功任务ID=" + id);
                        db.delete(
                                "request_headers",
                                "download_id=?",
                                new String[] { String.valueOf(id) });
                        db.delete(
                                "downloads",
                                "_id=?",
                                new String[] { String.valueOf(id) });
                    }
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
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
     * The column helpers throw for an unknown column name through getColumnIndexOrThrow.
     */
    private Long getLongColumn(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.getLong(index);
    }
    
    private Integer getIntColumn(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.getInt(index);
    }
    
    /**
     * Empty strings are returned as null, so callers see one value for both blank and missing
     * text.
     */
    private String getStringColumn(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        String value = cursor.getString(index);
        if (TextUtils.isEmpty(value)) {
            value = null;
        }
        return value;
    }
    
    /**
     * Fills record from the current cursor row; the cursor must already be positioned on a row.
     */
    private void readDownloadRecord(Cursor cursor, DownloadRecord record) {
        // Set the values of the entry
        record.id = getLongColumn(cursor, "_id");
        record.uri = getStringColumn(cursor, "uri");
        // m3u8Url starts out equal to uri.
        record.m3u8Url = record.uri;
        record.filePath = getStringColumn(cursor, "file");
        // resetDownloadFile stores an empty download_file, which this read turns into a null
        // tempFilePath.
        record.tempFilePath = getStringColumn(cursor, "download_file");
        record.mimeType = getStringColumn(cursor, "mimetype");
        record.virusCheck = getIntColumn(cursor, "viruscheck");
        record.visibility = getIntColumn(cursor, "visibility");
        record.status = getIntColumn(cursor, "status");
        record.numFailed = getIntColumn(cursor, "numfailed");
        // The mask keeps the low 28 bits and drops the top four; for example, a stored 0x10000001
        // reads as 1.
        record.method = getIntColumn(cursor, "method").intValue()
                & 0x0FFFFFFF;
        record.lastMod = getLongColumn(cursor, "lastmod");
        record.notificationExtras = getStringColumn(cursor, "notificationextras");
        record.cookie = getStringColumn(cursor, "cookiedata");
        record.userAgent = getStringColumn(cursor, "useragent");
        record.referer = getStringColumn(cursor, "referer");
        record.totalBytes = getLongColumn(cursor, "total_bytes");
        record.currentBytes = getLongColumn(cursor, "current_bytes");
        record.etag = getStringColumn(cursor, "etag");
        record.scanned = getIntColumn(cursor, "scanned");
        record.deleted = getIntColumn(cursor, "deleted");
        record.allowedNetworkTypes = getIntColumn(cursor, "allowed_network_types");
        // Any non-zero integer becomes true, so both 1 and -1 read as allowed.
        record.allowRoaming = getIntColumn(cursor, "allow_roaming").intValue() != 0;
        record.allowMetered = getIntColumn(cursor, "allow_metered").intValue() != 0;
        record.bypassRecommendedSizeLimit = getIntColumn(
                cursor, "bypass_recommended_size_limit").intValue();
        record.control = getIntColumn(cursor, "control");
        record.continuingState = getIntColumn(cursor, "continuing_state");
    }
    
    private void addHeader(DownloadRecord downloadInfo, String header, String value) {
        downloadInfo.headers.add(Pair.create(header, value));
    }
    
    /**
     * Replaces the record's header list with every row of the cursor from the first, then appends
     * the record's cookie and referer as Cookie and Referer when they are non-null.
     * readDownloadRecord must run first so those two fields are set. An empty cursor yields only
     * the appended headers.
     */
    private void readHeaders(Cursor cursor, DownloadRecord record) {
        record.headers.clear();
        int headerIndex =
                cursor.getColumnIndexOrThrow("header");
        int valueIndex =
                cursor.getColumnIndexOrThrow("value");
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            addHeader(record, cursor.getString(headerIndex), cursor.getString(valueIndex));
        }

        if (record.cookie != null) {
            addHeader(record, "Cookie", record.cookie);
        }
        if (record.referer != null) {
            addHeader(record, "Referer", record.referer);
        }
    }
    
    /**
     * Loads download id and its header rows into record. Returns true only when both queries ran
     * and the reads completed. If no row has that id, reading the empty cursor throws, the catch
     * leaves result false, and record is left unchanged.
     */
    public boolean queryDownload(long id, DownloadRecord record) {
        assertWorkerThread();
        Cursor cursor = null;
        Cursor threadCursor = null;
        SQLiteDatabase db = null;
        boolean result = false;
        try {
            db = getReadableDb();
            cursor = db.rawQuery(
                    "select * from downloads where _id=" + id, null);
            if (cursor != null) {
                cursor.moveToFirst();
                readDownloadRecord(cursor, record);
                // Reads the header rows for the same id.
                threadCursor = db.rawQuery(
                        "select * from request_headers where download_id=" + id,
                        null);
                if (threadCursor != null) {
                    // readHeaders moves to the first row again itself.
                    threadCursor.moveToFirst();
                    readHeaders(threadCursor, record);
                    result = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (threadCursor != null) {
                threadCursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return result;
    }
    
    /**
     * Runs updateStatus on the worker through a StatusTask, which reports back on handler.
     */
    public void updateStatusAsync(
            long id,
            int status,
            StatusCallback callback,
            Handler handler) {
        postToWorker(new StatusTask(this, id, status, handler, callback));
    }
    
    /**
     * Writes only the status column. Returns true whenever update completes without throwing, even
     * when no row has that id, because update then returns 0 rather than -1.
     */
    public boolean updateStatus(long id, int status) {
        boolean result = false;
        SQLiteDatabase db = null;
        try {
            db = getWritableDb();
            ContentValues values = new ContentValues();
            values.put("status", status);
            if (db.update(
                    "downloads",
                    values,
                    "_id=?",
                    new String[] { String.valueOf(id) }) != -1) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return result;
    }
    
    public interface StatusCallback {
        void onStatusChanged(boolean changed, long id, int status);
    }
    
    /**
     * The callback runs on the worker thread.
     */
    public void updateDownloadAsync(
            long id,
            ContentValues values,
            UpdateCallback callback) {
        updateDownloadAsync(id, values, callback, getHandler());
    }
    
    /**
     * Posts an UpdateTask, which calls updateDownload and reports the result on handler.
     */
    public void updateDownloadAsync(
            long id,
            ContentValues values,
            UpdateCallback callback,
            Handler handler) {
        postToWorker(new UpdateTask(this, id, values, handler, callback));
    }
    
    /**
     * Applies values as given to the row with that id. Every key must be a real downloads column,
     * otherwise update throws and false is returned. As in updateStatus, an unknown id still gives
     * true.
     */
    public boolean updateDownload(long id, ContentValues values) {
        Log.d("updateDownload", "id: " + id + " cv: " + values.toString());
        assertWorkerThread();
        boolean result = false;
        SQLiteDatabase db = null;
        try {
            db = getWritableDb();
            if (db.update(
                    "downloads",
                    values,
                    "_id=?",
                    new String[] { String.valueOf(id) }) != -1) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return result;
    }

    /**
     * Must run before any query, insert, update or delete, since it creates the helper and clock
     * those methods use.
     */
    public void init(Context context) {
        dbHelper = new DownloadDbHelper(context);
        clock = new DownloadSystemInfo(context);
    }
    
    /**
     * Opens (creating if needed) the database on the worker and reports whether that worked.
     */
    public void setLoadCallback(final BooleanCallback callback) {
        postToWorker(new Runnable() {
            @Override
            public void run() {
                // loaded stays false when opening throws, and the callback then runs on the worker
                // with that value.
                boolean loaded = false;
                SQLiteDatabase db = null;
                try {
                    db = getReadableDb();
                    loaded = db != null;
                } catch (Exception e) {
                    Logger.logException(e);
                } finally {
                    if (db != null) {
                        db.close();
                    }
                }
                if (callback != null) {
                    callback.onResult(loaded);
                }
            }
        });
    }

    /**
     * An alias for updateDownload, with the same rules.
     */
    public boolean update(long id, ContentValues values) {
        return updateDownload(id, values);
    }

    public interface UpdateCallback {
        void onUpdated(boolean updated, long id);
    }
    
    /**
     * Checks on the worker whether any row has status 196 or 197, and passes the answer to
     * callback on the worker thread. If the query throws, the callback is not called.
     */
    public void hasErrorDownloads(final BooleanCallback callback) {
        postToWorker(new Runnable() {

            @Override
            public void run() {
                Cursor cursor = null;
                SQLiteDatabase db = null;
                try {
                    db = getReadableDb();
                    cursor = db.rawQuery(
                            getTwoStatusQuery(),
                            new String[] {
                                    String.valueOf(196),
                                    String.valueOf(197) });
                    if (cursor != null) {
                        callback.onResult(cursor.getCount() > 0);
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (db != null) {
                        db.close();
                    }
                }
            }
        });
    }

    /**
     * Rewrites the row's file path to its bare file name under DownloadPaths.getBaseDir("") and
     * clears download_file. For example, with file /a/b/video.mp4 and base dir /x/Download, file
     * becomes /x/Download/video.mp4. A missing row, or a null or empty stored path, throws into
     * the catch and returns false. Otherwise the result follows the same count rule as
     * updateStatus.
     */
    public boolean resetDownloadFile(long id) {
        assertWorkerThread();
        boolean result = false;
        SQLiteDatabase db = null;
        try {
            db = getWritableDb();

            Cursor cursor = db.rawQuery(
                    "select * from downloads where _id=" + id, null);
            if (cursor != null) {
                cursor.moveToFirst();
                String dbFilePath = getStringColumn(cursor, "file");
                String fileName = new File(dbFilePath).getName();
                String pathDir = DownloadPaths.getBaseDir("");
                String correctPath = Uri.withAppendedPath(Uri.fromFile(new File(pathDir)), fileName).getPath();
                ContentValues values = new ContentValues();
                values.put("file", correctPath);
                values.put("download_file", "");
                if (db.update(
                        "downloads",
                        values,
                        "_id=?",
                        new String[] { String.valueOf(id) }) != -1) {
                    result = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return result;
    }

}
