package app.telemetry;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * An unchangeable copy of a map, equal to any map with the same entries.
 */
public final class ArrayMapper extends AbstractMap<Object, Object> {
  private final Set<Entry<Object, Object>> entries;

  private ArrayMapper(Map<?, ?> map) {
    // Copying the map keeps its later changes out, and the unmodifiable view makes removal and
    // Entry.setValue throw.
    this.entries = Collections.unmodifiableMap(new HashMap<Object, Object>(map)).entrySet();
  }

  public static ArrayMapper from(Map<?, ?> map) {
    return new ArrayMapper(map);
  }

  @Override
  public Set<Entry<Object, Object>> entrySet() {
    return entries;
  }
}
