/*
 * Empty interface for the clock that ServiceRegistry.clock holds for shared use.
 */
package app.common.util;

public interface WallClock {
}
