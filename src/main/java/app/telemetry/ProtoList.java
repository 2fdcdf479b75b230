package app.telemetry;

import java.util.AbstractList;

/**
 * A list field of a message; a built message's lists are not mutable.
 */
public abstract class ProtoList<E> extends AbstractList<E> {
  /**
   * NetworkEventBuilder.build sets this false; after that PackedIntList.addInt throws.
   */
  public boolean mutable;
}
