/*
 * Set up once through getInstance and init, which keep the application context and whatever
 * default handler was installed before. On a crash it writes two files, one with the time, thread
 * and stack trace and one with the version and device fields. It then starts CrashUploadActivity
 * in a fresh task with the crash log path and kills the process. If the logs cannot be written,
 * the crash goes to the earlier handler instead.
 */
package com.velvotro.browser.crashhandler;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;

import com.velvotro.browser.library.util.DeviceInfo;
import com.velvotro.browser.utils.FileUtils;
import com.velvotro.browser.utils.Logger;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Uncaught-exception handler of the main process. Writes the stack trace and the app and device
 * details under FileUtils.getStorageDir(), then asks CrashUploadActivity to upload the log and
 * ends the process.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static final String CRASH_LOG_PATH = "/crash/crash.log";
    public static final String EXTRA_LOG_PATH = "/crash/crash_extra.log";

    /**
     * Lazily created singleton; getInstance is synchronized so two threads cannot create two
     * instances.
     */
    private static CrashHandler instance;

    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        // Keeps the application context, which outlives any Activity passed in.
        this.context = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Without this check a second init would store this handler as its own fallback, and a
        // crash with no log would then call itself forever.
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        String logPath = null;
        try {
            logPath = writeLogs(thread, ex);
        } catch (Exception e) {
            Logger.logException(e);
        }
        // Without a log there is nothing to upload, so the crash is handed to the handler
        // installed before init, if there was one.
        if (logPath == null) {
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, ex);
            }
            return;
        }
        try {
            Intent intent = new Intent(context, CrashUploadActivity.class);
            intent.putExtra("CrashUploadActivity.fileName", logPath);
            // NEW_TASK is required to start an Activity from the application context; CLEAR_TASK
            // drops the activities of the crashed task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.logException(e);
        }
        // The process is killed whether or not the Activity start succeeded.
        Process.killProcess(Process.myPid());
    }

    private String writeLogs(Thread thread, Throwable ex) throws Exception {
        String dir = FileUtils.getStorageDir().getPath();
        File crashFile = new File(dir + CRASH_LOG_PATH);
        File extraFile = new File(dir + EXTRA_LOG_PATH);
        // Both files live in the same crash folder, so creating the crash file's parent serves
        // both. Each file is opened without append, so only the latest crash is kept.
        crashFile.getParentFile().mkdirs();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());

        PrintWriter crashWriter = new PrintWriter(new FileWriter(crashFile, false));
        try {
            crashWriter.println("time: " + time);
            crashWriter.println("thread: " + thread.getName());
            ex.printStackTrace(crashWriter);
        } finally {
            crashWriter.close();
        }

        PrintWriter extraWriter = new PrintWriter(new FileWriter(extraFile, false));
        try {
            extraWriter.println("time: " + time);
            extraWriter.println("versionName: " + DeviceInfo.getVersionName(context));
            extraWriter.println("versionCode: " + DeviceInfo.getVersionCode(context));
            extraWriter.println("model: " + Build.MODEL);
            extraWriter.println("manufacturer: " + Build.MANUFACTURER);
            extraWriter.println("release: " + Build.VERSION.RELEASE);
            extraWriter.println("sdk: " + Build.VERSION.SDK_INT);
        } finally {
            extraWriter.close();
        }
        // Only the crash log path is returned and passed on to the upload screen.
        return crashFile.getPath();
    }
}
