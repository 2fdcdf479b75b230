/*
 * Logs each message at debug level under the tag given at construction.
 */
package app.telemetry;

import android.util.Log;

public final class Logger {
  public final String tag;

  public Logger(String tag) {
    this.tag = tag;
  }

  public void log(String message) {
    Log.d(tag, message);
  }
}
