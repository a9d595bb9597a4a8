/*
 * Declares no members; TimeoutTask's constructor takes an instance as a parameter.
 */
package app.appset;

public final class AppSetConstants {
}
