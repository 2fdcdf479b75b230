package app.telemetry;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates over the chunks of {@code input}: each chunk ends where {@link #nextIndex} says (-1
 * makes the rest the last chunk), and the next one starts at {@link #charIndex} of that end.
 */
public abstract class SplittingIterator implements Iterator<String> {
  public final TextSplitter splitter;
  public final CharSequence input;
  /**
   * Starts at 0; -1 means the last chunk has already been returned.
   */
  private int offset;

  protected SplittingIterator(TextSplitter splitter, CharSequence input) {
    this.splitter = splitter;
    this.input = input;
  }

  public abstract int nextIndex(int startIndex);

  public abstract int charIndex(int index);

  @Override
  public boolean hasNext() {
    return offset != -1;
  }

  @Override
  public String next() {
    if (offset == -1) {
      throw new NoSuchElementException();
    }
    int start = offset;
    // Example from the test: 9000 characters cut every 4000 give chunks that end at 4000, then
    // 8000, then the rest.
    int end = nextIndex(start);
    if (end == -1) {
      offset = -1;
      // hasNext is true at the start, so empty input still yields one empty chunk when nextIndex
      // returns -1.
      return input.subSequence(start, input.length()).toString();
    }
    offset = charIndex(end);
    return input.subSequence(start, end).toString();
  }
}
