/*
 * Checked exception carrying a message and a cause; of is a static shorthand for the constructor.
 */
package app.telemetry;

public class WrappedException extends Exception {
  public WrappedException(String message, Throwable cause) {
    super(message, cause);
  }

  public static WrappedException of(String message, Throwable cause) {
    return new WrappedException(message, cause);
  }
}
