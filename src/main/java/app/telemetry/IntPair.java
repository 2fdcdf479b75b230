package app.telemetry;

/**
 * A pair of integers.
 */
public final class IntPair {
  /**
   * Both values are fixed at construction; there are no setters, so a pair never changes after it
   * is built.
   */
  public final int first, second;

  public IntPair(int first, int second) {
    this.first = first;
    this.second = second;
  }
}
