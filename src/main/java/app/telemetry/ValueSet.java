package app.telemetry;

/**
 * A set of setting values.
 */
public interface ValueSet {
  static ValueSet empty() {
    // Returns the same shared instance on every call, never a new one.
    return ArrayValueSet.EMPTY;
  }
}
