package app.telemetry;

import java.util.ArrayList;
import java.util.List;

/**
 * Network statistics; each value is read and written under its own lock.
 */
public class NetworkStats {
  public final Object rxBytesLock = new Object();
  public final Object rxPacketsLock = new Object();
  public final Object wifiRssiLock = new Object();
  public long rxBytes;
  public long rxPackets;
  public int wifiRssi;
  public final List<String> entries = new ArrayList<>();

  /**
   * Synchronized on this and not on any of the value locks; it returns a copy.
   */
  public synchronized List<String> getEntries() {
    return new ArrayList<>(entries);
  }
}
