/*
 * Empty interface for the status listener that BaseTracker keeps beside its config.
 */
package app.core.internal.util;

public interface StatusListener {
}
