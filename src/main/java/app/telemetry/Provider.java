/*
 * Yields an Object on each get; callers cast it to the type they expect.
 */
package app.telemetry;

public interface Provider {
  Object get();
}
