/*
 * Declares no methods; it serves only as a type to implement.
 */
package com.velvotro.browser.callback;

public interface Marker
{
}
