package app.telemetry;

import app.core.internal.util.StatusListener;

/**
 * The base of the trackers: keeps the tracker's config and its status listener.
 */
public abstract class BaseTracker {
  public final TrackerConfig config;
  public final StatusListener listener;

  /**
   * Both are stored as given, and neither is checked for null.
   */
  public BaseTracker(TrackerConfig config, StatusListener listener) {
    this.config = config;
    this.listener = listener;
  }
}
