/*
 * Runnable that passes the owner's pending callback to FallbackAppSetIdClient.handleTimeout once
 * the owner's deadline has passed; a deadline of -1 skips the check.
 */
package app.appset;

import com.google.android.gms.common.util.DefaultClock;

final class TimeoutTask implements Runnable {
  final FallbackAppSetIdClient owner;

  @Override
  public final void run() {
    long deadline = owner.getDeadline();
    if (deadline != -1 && DefaultClock.getInstance().currentTimeMillis() > deadline) {
      FallbackAppSetIdClient.handleTimeout(FallbackAppSetIdClient.getPendingCallback(owner));
    }
  }

  TimeoutTask(FallbackAppSetIdClient client, AppSetConstants constants) {
    this.owner = client;
  }
}
