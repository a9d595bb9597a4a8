/*
 * An empty interface with no methods, so implementing it adds no behavior.
 */
package com.google.android.gms.ads;

public interface Oooo000 {

}
