/*
 * Only the first size slots of values hold elements. addInt throws once mutable is false;
 * otherwise it grows the array when it is full.
 */
package app.telemetry;

import java.util.Arrays;

/**
 * A list of ints kept in an array.
 */
public final class PackedIntList extends ProtoList<Integer> {
  private int[] values;
  private int size;

  public PackedIntList(int[] values, int size, boolean mutable) {
    this.values = values;
    this.size = size;
    this.mutable = mutable;
  }

  /** A mutable copy with room for capacity values. */
  public PackedIntList copyWithCapacity(int capacity) {
    // Math.max keeps all size values even when the requested capacity is smaller.
    return new PackedIntList(Arrays.copyOf(values, Math.max(capacity, size)), size, true);
  }

  public void addInt(int value) {
    if (!mutable) {
      throw new UnsupportedOperationException();
    }
    if (size == values.length) {
      // Growth is size * 2 + 1, so an empty array of length 0 becomes 1, then 3, then 7 slots.
      values = Arrays.copyOf(values, size * 2 + 1);
    }
    values[size++] = value;
  }

  @Override
  public Integer get(int index) {
    if (index >= size) {
      throw new IndexOutOfBoundsException("Index: " + index + ", size: " + size);
    }
    return values[index];
  }

  @Override
  public int size() {
    return size;
  }
}
