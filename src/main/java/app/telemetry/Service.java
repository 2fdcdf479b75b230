/*
 * Empty interface used as the value type of named service maps.
 */
package app.telemetry;

public interface Service {
}
