package app.appset;

import com.google.android.gms.common.util.OooOOO0_2;

final class TimeoutTask implements Runnable {
  final AppSetIdClient owner;

  @Override
  public final void run() {
    long deadline = owner.getDeadline();
    // A deadline of -1 means none is set; otherwise the timeout fires only once the clock reading
    // is past it.
    if (deadline != -1 && OooOOO0_2.OooO0Oo().OooO00o() > deadline) {
      AppSetIdClient.handleTimeout(AppSetIdClient.getPendingCallback(owner));
    }
  }

  TimeoutTask(AppSetIdClient client, AppSetConstants constants) {
    this.owner = client;
  }
}
