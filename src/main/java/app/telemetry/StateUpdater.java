/*
 * Applies a new Timeline to its StateMachine owner: picks the active timeline, records the
 * duration and live status, notifies the listener and finishes preparing on the first update.
 */
package app.telemetry;

/**
 * Dispatches a state update.
 */
public final class StateUpdater implements Runnable {
  public final StateMachine owner;
  public final Timeline state;

  public StateUpdater(StateMachine owner, Timeline state) {
    this.owner = owner;
    this.state = state;
  }

  @Override
  public final void run() {
    owner.activeTimeline =
        owner.sourceOverride == null ? state : new FixedTimeline(-9223372036854775807L, 0L);
    owner.durationUs = state.getDurationUs();
    // The timeline is live only when the length is unknown and its duration equals the same
    // sentinel; live sets dataType to 7, otherwise 1.
    owner.live = !owner.lengthKnown && state.getDurationUs() == -9223372036854775807L;
    owner.dataType = owner.live ? 7 : 1;
    owner.listener.onTimelineChanged(owner.durationUs, state.isSeekable(), owner.live);
    if (!owner.prepared) {
      owner.finishPreparing();
    }
  }
}
