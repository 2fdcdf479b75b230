package app.telemetry;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * An unchangeable copy of a set, equal to any set with the same elements.
 */
public final class SetMapper extends AbstractSet<Object> {
  private final Set<Object> elements;

  private SetMapper(Set<?> set) {
    // Copied first, so later changes to set do not show, and the view makes removal through the
    // iterator throw.
    this.elements = Collections.unmodifiableSet(new HashSet<Object>(set));
  }

  public static SetMapper from(Set<?> set) {
    return new SetMapper(set);
  }

  @Override
  public Iterator<Object> iterator() {
    return elements.iterator();
  }

  @Override
  public int size() {
    return elements.size();
  }
}
