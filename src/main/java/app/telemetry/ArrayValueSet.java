package app.telemetry;

/**
 * A {@link ValueSet}; the empty one is shared.
 */
public final class ArrayValueSet implements ValueSet {
  /**
   * ValueSet.empty() returns this, so every caller gets the same instance.
   */
  public static final ArrayValueSet EMPTY = new ArrayValueSet();
}
