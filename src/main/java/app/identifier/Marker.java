/*
 * Declares no methods; DefaultMarker implements it and AdvertisingIdConfig stores one.
 */
package app.identifier;

public interface Marker {

}
