package app.core;

import java.util.Map;
import java.util.Objects;

public final class MapUtils {
  private MapUtils() {
  }

  /** Two maps are equal when both are null or they hold equal entries. */
  public static boolean mapsEqual(Map<?, ?> a, Map<?, ?> b) {
    // Objects.equals gives true for two nulls and false when only one is null.
    return Objects.equals(a, b);
  }
}
