/*
 * Serves a per-app ID from private SharedPreferences through the AppSetIdClient task interface.
 * getAppSetIdInfo records the newest request and its deadline under the instance lock, schedules a
 * TimeoutTask on one thread and runs readOrCreateId on another. Both sides complete the
 * TaskCompletionSource with trySet calls, so whichever finishes first decides the result.
 * getDeadline, getPendingCallback and handleTimeout give the timeout side access to that shared
 * state.
 */
package app.appset;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * App-scoped app set ID kept in this app's own storage, for when the service cannot answer. An ID
 * unused for 13 months is replaced by a new one.
 */
public final class FallbackAppSetIdClient implements AppSetIdClient {
  private static final long TIMEOUT_MILLIS = 10_000L;
  /**
   * 390 days (13 × 30) in milliseconds, 33,696,000,000; the L suffix keeps the product in long
   * arithmetic, since an int cannot hold it.
   */
  private static final long EXPIRY_MILLIS = 13L * 30 * 24 * 60 * 60 * 1000;
  private static FallbackAppSetIdClient instance;

  private final Context context;
  private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
  private final ScheduledExecutorService timeoutExecutor = Executors.newSingleThreadScheduledExecutor();
  /**
   * -1 while no request is pending; otherwise the wall-clock time at which the latest request
   * times out.
   */
  private long deadline = -1;
  private TaskCompletionSource<AppSetIdInfo> pendingCallback;

  private FallbackAppSetIdClient(Context context) {
    this.context = context;
  }

  public static synchronized FallbackAppSetIdClient getInstance(Context context) {
    if (instance == null) {
      // The first caller's context decides; later calls return the same instance whatever context
      // they pass.
      instance = new FallbackAppSetIdClient(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
    return instance;
  }

  @Override
  public Task<AppSetIdInfo> getAppSetIdInfo() {
    TaskCompletionSource<AppSetIdInfo> callback = new TaskCompletionSource<>();
    synchronized (this) {
      // A second call replaces the first as the pending one, though the earlier task still gets
      // its own result from the executor.
      pendingCallback = callback;
      deadline = DefaultClock.getInstance().currentTimeMillis() + TIMEOUT_MILLIS;
    }
    // Scheduled one millisecond past the deadline recorded above.
    timeoutExecutor.schedule(new TimeoutTask(this, null), TIMEOUT_MILLIS + 1, TimeUnit.MILLISECONDS);
    executor.execute(() -> {
      try {
        callback.trySetResult(new AppSetIdInfo(readOrCreateId(), AppSetIdInfo.SCOPE_APP));
      } catch (AppSetIdException e) {
        callback.trySetException(e);
      } finally {
        synchronized (this) {
          // Clears the state only if no newer request has replaced this one.
          if (pendingCallback == callback) {
            pendingCallback = null;
            deadline = -1;
          }
        }
      }
    });
    return callback.getTask();
  }

  private String readOrCreateId() throws AppSetIdException {
    SharedPreferences preferences = context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE);
    long now = DefaultClock.getInstance().currentTimeMillis();
    String id = preferences.getString("app_set_id", null);
    long lastUsed = preferences.getLong("app_set_id_last_used_time", -1);
    SharedPreferences.Editor editor = preferences.edit();
    // A new UUID is made when no ID or no timestamp is stored, or the last use is more than 390
    // days ago; e.g. a last use 400 days back gives a new ID, while 389 days keeps the old one.
    if (id == null || lastUsed == -1 || now - lastUsed > EXPIRY_MILLIS) {
      id = UUID.randomUUID().toString();
      editor.putString("app_set_id", id);
    }
    // Every successful read refreshes the last-used time, so an ID in regular use never expires.
    editor.putLong("app_set_id_last_used_time", now);
    // commit writes synchronously; a failed write fails the task instead of returning an ID that
    // was not saved.
    if (!editor.commit()) {
      throw new AppSetIdException("Failed to store the app set ID.");
    }
    return id;
  }

  synchronized long getDeadline() {
    return deadline;
  }

  static synchronized TaskCompletionSource<AppSetIdInfo> getPendingCallback(FallbackAppSetIdClient owner) {
    return owner.pendingCallback;
  }

  static void handleTimeout(TaskCompletionSource<AppSetIdInfo> callback) {
    if (callback != null) {
      callback.trySetException(new AppSetIdException("The operation to get app set ID timed out."));
    }
  }
}
