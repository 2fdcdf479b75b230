/*
 * Reports a timeline's duration and whether it can be seeked.
 */
package app.telemetry;

public interface Timeline {
  long getDurationUs();

  boolean isSeekable();
}
