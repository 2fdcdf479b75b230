/*
 * Mutable holder of timeline state (active timeline, duration, length and live flags, data type)
 * and of the listener told about timeline changes. finishPreparing only sets prepared, and
 * subclasses may override it to observe the call, as the tests do.
 */
package app.telemetry;

/**
 * The state that {@link StateUpdater} updates from each new timeline.
 */
public class StateMachine {
  public final Listener listener;
  public Object sourceOverride;
  public Timeline activeTimeline;
  public long durationUs;
  public boolean lengthKnown;
  public boolean live;
  public int dataType;
  public boolean prepared;

  public StateMachine(Listener listener) {
    this.listener = listener;
  }

  public void finishPreparing() {
    prepared = true;
  }

  public interface Listener {
    void onTimelineChanged(long durationUs, boolean seekable, boolean live);
  }
}
