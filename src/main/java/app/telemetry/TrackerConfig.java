/*
 * Empty interface for the config that each BaseTracker keeps.
 */
package app.telemetry;

public interface TrackerConfig {
}
