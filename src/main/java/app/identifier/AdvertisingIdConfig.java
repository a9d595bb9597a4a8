/*
 * Holds a volatile Marker that starts as a DefaultMarker; initialize and setLogLevel have empty
 * bodies.
 */
package app.identifier;

import android.annotation.TargetApi;

public final class AdvertisingIdConfig {
  private static volatile Marker adIdLogger = new DefaultMarker();

  @TargetApi(28)
  public static void initialize() {}

  public static void setLogLevel(int logLevel) {}

}
