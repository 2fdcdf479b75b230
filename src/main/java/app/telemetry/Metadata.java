/*
 * Empty interface for the metadata that a Request carries beside its name.
 */
package app.telemetry;

public interface Metadata {
}
