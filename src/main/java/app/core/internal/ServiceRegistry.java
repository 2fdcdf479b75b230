package app.core.internal;

import app.common.util.WallClock;

/**
 * The services that the library parts share; the clock is registered by the host.
 */
public final class ServiceRegistry {
  public static final ServiceRegistry instance = new ServiceRegistry();

  /**
   * Null until the host assigns it, as the test does first.
   */
  public WallClock clock;
  public final DeviceInfo deviceInfo = new DeviceInfo();
}
