package app.telemetry;

/**
 * A {@link SplittingIterator} that splits a string at fixed increments.
 */
public final class FixedStepSplitter extends SplittingIterator {
  @Override
  public final int nextIndex(int startIndex) {
    // Chunks are 4000 characters long. A 9000-character input splits at 0, 4000 and 8000, and -1
    // means no further split point.
    int newIndex = startIndex + 4000;
    return newIndex < input.length() ? newIndex : -1;
  }

  @Override
  public final int charIndex(int index) {
    return index;
  }

  /**
   * The strategy argument is accepted but not used.
   */
  public FixedStepSplitter(SplitStrategy strategy, TextSplitter splitter, CharSequence input) {
    super(splitter, input);
  }
}
