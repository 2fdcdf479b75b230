package app.telemetry;

/**
 * A timeline of a fixed duration and start that cannot be seeked.
 */
public final class FixedTimeline implements Timeline {
  public final long durationUs;
  public final long startUs;

  public FixedTimeline(long durationUs, long startUs) {
    this.durationUs = durationUs;
    this.startUs = startUs;
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  @Override
  public boolean isSeekable() {
    // Always false, whatever the duration, so the test sees seekable reported as false.
    return false;
  }
}
