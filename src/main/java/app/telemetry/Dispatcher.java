/*
 * Empty interface; it declares no methods, so any class may implement it.
 */
package app.telemetry;

public interface Dispatcher {
}
