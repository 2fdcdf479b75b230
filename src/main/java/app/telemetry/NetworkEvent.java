package app.telemetry;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A network state event as NetworkStateTracker builds it. Each setFields bit marks one field as
 * set: 1 timestamp, 2 succeeded, 4 rxBytes, 8 rxPackets, 16 callback, 32 wifi, 64 airplane, 128
 * network type, 256 rssi, 512 sequence, 1024 state.
 */
public final class NetworkEvent implements Cloneable {
  /**
   * Builders copy this prototype; the test checks that its cell-type list is still empty after a
   * build.
   */
  public static final NetworkEvent DEFAULT_INSTANCE = new NetworkEvent();

  public int setFields;
  public long timestamp;
  public int succeeded;
  public long rxBytes;
  public long rxPackets;
  public ResponseCallback responseCallback;
  public int wifiEnabled;
  public int airplaneMode;
  public int networkType;
  public int wifiRssi;
  public int sequence;
  public int connectionState;
  /**
   * Starts empty and not mutable, so adding to it throws until it is replaced by a mutable copy.
   */
  public List<Integer> cellTypes = new PackedIntList(new int[0], 0, false);
  public List<String> entries = new ArrayList<>();

  public NetworkEventBuilder newBuilder() {
    return new NetworkEventBuilder(this);
  }

  /** A copy that shares the lists: a list is copied before it is changed. */
  public NetworkEvent copy() {
    try {
      // Object.clone is shallow, so the lists and the callback are shared with the source.
      return (NetworkEvent) clone();
    } catch (CloneNotSupportedException e) {
      throw new AssertionError(e);
    }
  }

  /**
   * Writes setFields, then each field in the order of its bit (the callback, a message with no
   * fields of its own, writes nothing), then the cell types and the entries, each after its count.
   */
  public byte[] toByteArray() {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (DataOutputStream out = new DataOutputStream(bytes)) {
      // Example: with all eleven fields set this is 2047, the bits 1 through 1024 added together.
      out.writeInt(setFields);
      out.writeLong(timestamp);
      out.writeInt(succeeded);
      out.writeLong(rxBytes);
      out.writeLong(rxPackets);
      out.writeInt(wifiEnabled);
      out.writeInt(airplaneMode);
      out.writeInt(networkType);
      out.writeInt(wifiRssi);
      out.writeInt(sequence);
      out.writeInt(connectionState);
      out.writeInt(cellTypes.size());
      for (int cellType : cellTypes) {
        out.writeInt(cellType);
      }
      out.writeInt(entries.size());
      for (String entry : entries) {
        // writeUTF throws for an entry over 65535 encoded bytes, and that surfaces as
        // IllegalStateException.
        out.writeUTF(entry);
      }
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    return bytes.toByteArray();
  }
}
