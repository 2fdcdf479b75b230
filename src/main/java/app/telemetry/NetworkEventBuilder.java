/*
 * Copy-on-write builder that edits its own clone of the prototype. Once build has handed the
 * instance out, addAllEntries clones it again before changing it, so the built event keeps its
 * fields.
 */
package app.telemetry;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a {@link NetworkEvent}. Writers copy a built instance before changing it.
 */
public final class NetworkEventBuilder {
  public NetworkEvent instance;
  public boolean isBuilt;

  public NetworkEventBuilder(NetworkEvent prototype) {
    this.instance = prototype.copy();
  }

  public void copyOnWrite() {
    instance = instance.copy();
  }

  public void addAllEntries(List<String> entries) {
    if (isBuilt) {
      copyOnWrite();
      isBuilt = false;
    }
    // A fresh list is built rather than appended to, because copy shares the old list with the
    // prototype and any built event.
    List<String> all = new ArrayList<>(instance.entries);
    all.addAll(entries);
    instance.entries = all;
  }

  public NetworkEvent build() {
    ((ProtoList) instance.cellTypes).mutable = false;
    isBuilt = true;
    return instance;
  }
}
