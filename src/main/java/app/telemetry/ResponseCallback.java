/*
 * Empty callback type; a NetworkEvent holds one but writes no bytes for it.
 */
package app.telemetry;

public interface ResponseCallback {
}
