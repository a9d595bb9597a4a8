package app.identifier;

/**
 * Default no-op implementation of Marker.
 */
final class DefaultMarker implements Marker {

  /**
   * Holds no state; AdvertisingIdConfig uses it as the initial marker.
   */
  public DefaultMarker() {
  }

}
