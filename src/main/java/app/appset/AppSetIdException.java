/*
 * Checked exception that holds only a message, passed straight to Exception.
 */
package app.appset;

final class AppSetIdException extends Exception {
  public AppSetIdException(String message) {
    super(message);
  }
}
