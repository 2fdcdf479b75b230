/*
 * Collects the device's current network state into a NetworkEvent message and serialises it to
 * bytes. The static buildRequest method reads the given tracker's context, telephony manager,
 * NetworkStats collector and sequence counter. It then writes cell types, airplane mode, network
 * type, received byte and packet counts, Wi-Fi RSSI, connection state, callback, sequence, success
 * flag, stats entries, timestamp and Wi-Fi state into a builder. Each write uses the same
 * copy-on-write guard and sets a presence bit in setFields. DETAILED_STATE_MAP turns Android
 * NetworkInfo.DetailedState ordinals into ConnectionState values.
 */
package app.telemetry;

import android.content.Context;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import app.core.internal.ServiceRegistry;
import app.core.internal.util.StatusListener;

/**
 * Tracks the state of mobile and Wi-Fi network connections.
 */
public final class NetworkStateTracker extends BaseTracker {
  public final TelephonyManager telephonyManager;
  public final NetworkStats statsCollector;
  public final Dispatcher dispatcher;
  public final Context context;
  public int sequence;
  /**
   * The map is keyed by DetailedState ordinal. Transitional states such as authenticating,
   * obtaining an IP address, the captive-portal check and poor-link verification count as
   * CONNECTING. Blocked, failed, idle and scanning count as DISCONNECTED, the same as an actual
   * disconnect.
   */
  public static final SparseArray DETAILED_STATE_MAP;
  static {
    ConnectionState CONNECTING = ConnectionState.CONNECTING;
    ConnectionState DISCONNECTED = ConnectionState.DISCONNECTED;
    DETAILED_STATE_MAP = new SparseArray<>();
    DETAILED_STATE_MAP.put(NetworkInfo.DetailedState.CONNECTED.ordinal(), ConnectionState.CONNECTED);
    DETAILED_STATE_MAP.put(NetworkInfo.DetailedState.AUTHENTICATING.ordinal(), CONNECTING);
    DETAILED_STATE_MAP.put(NetworkInfo.DetailedState.CONNECTING.ordinal(), CONNECTING);
    DETAILED_STATE_MAP.put(NetworkInfo.DetailedState.OBTAINING_IPADDR.ordinal(), CONNECTING);
    DETAILED_STATE_MAP.put(
        NetworkInfo.DetailedState.DISCONNECTING.ordinal(), ConnectionState.DISCONNECTING);
    DETAILED_STATE_MAP.put(NetworkInfo.DetailedState.BLOCKED.ordinal(), DISCONNECTED);
    DETAILED_STATE_MAP.put(NetworkInfo.DetailedState.DISCONNECTED.ordinal(), DISCONNECTED);
    DETAILED_STATE_MAP.put(NetworkInfo.DetailedState.FAILED.ordinal(), DISCONNECTED);
    DETAILED_STATE_MAP.put(NetworkInfo.DetailedState.IDLE.ordinal(), DISCONNECTED);
    DETAILED_STATE_MAP.put(NetworkInfo.DetailedState.SCANNING.ordinal(), DISCONNECTED);
    DETAILED_STATE_MAP.put(NetworkInfo.DetailedState.SUSPENDED.ordinal(), ConnectionState.SUSPENDED);
    DETAILED_STATE_MAP.put(
        NetworkInfo.DetailedState.CAPTIVE_PORTAL_CHECK.ordinal(),
        CONNECTING);
    DETAILED_STATE_MAP.put(
        NetworkInfo.DetailedState.VERIFYING_POOR_LINK.ordinal(),
        CONNECTING);
  }

  /**
   * Instantiate an {@link NetworkStateTracker}.
   */
  public NetworkStateTracker(
      Context context,
      Dispatcher dispatcher,
      NetworkStats statsCollector,
      TrackerConfig config,
      StatusListener statusListener) {
    super(config, statusListener);
    this.context = context;
    this.dispatcher = dispatcher;
    this.statsCollector = statsCollector;
    // buildRequest later passes this manager, together with the context, to the device-info
    // service to find the network type.
    this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
  }

  /**
   * Returns 2 for true and 1 for false. Callers store the code minus 1, so for example airplane
   * mode on gives 2, and 1 is written to the event.
   */
  public static final int boolToCode(boolean value) {
    if (value) {
      return 2;
    }
    return 1;
  }

  public static byte[] buildRequest(
          NetworkStateTracker networkStateChecker,
          boolean succeeded,
          ArrayList cellInfo,
          ResponseCallback responseCallback,
          ConnectionState connectionState) {
    NetworkEventBuilder networkEventBuilder =
        (NetworkEventBuilder) NetworkEvent.DEFAULT_INSTANCE.newBuilder();
    // Once isBuilt is set, copyOnWrite must run before the instance is changed, and the flag is
    // then cleared. The same guard comes before every field write below, and the instance is
    // fetched again afterwards because copyOnWrite may replace it.
    if (networkEventBuilder.isBuilt) {
      networkEventBuilder.copyOnWrite();
      networkEventBuilder.isBuilt = false;
    }
    NetworkEvent event = (NetworkEvent) networkEventBuilder.instance;
    List cellTypes = event.cellTypes;
    // An immutable list is replaced by a mutable copy before any codes are appended. The new
    // capacity is 10 when the list is empty and twice its size otherwise, so a size of 3 gives a
    // capacity of 6.
    if (!((ProtoList) cellTypes).mutable) {
      int s = cellTypes.size();
      event.cellTypes = ((PackedIntList) cellTypes).copyWithCapacity(s == 0 ? 10 : s + s);
    }
    // Appends one int per CellInfo, in list order. An empty list leaves cellTypes empty.
    for (Object cellInfo2 : cellInfo) {
      int aInt = ((CellInfo) cellInfo2).code;
      ((PackedIntList) event.cellTypes).addInt(aInt);
    }
    // Reads the global setting and treats a missing value as 0, which means off.
    boolean airplaneMode =
        Settings.Global.getInt(
                networkStateChecker.context.getContentResolver(),
                "airplane_mode_on",
                0)
            != 0;
    int airplaneModeCode = boolToCode(airplaneMode);
    if (networkEventBuilder.isBuilt) {
      networkEventBuilder.copyOnWrite();
      networkEventBuilder.isBuilt = false;
    }
    event = (NetworkEvent) networkEventBuilder.instance;
    event.airplaneMode = airplaneModeCode - 1;
    // Each field also sets its own bit in setFields: 64 airplane mode, 128 network type, 4
    // received bytes, 8 received packets, 256 RSSI, 1024 connection state, 16 callback, 512
    // sequence, 2 success flag, 1 timestamp and 32 Wi-Fi enabled.
    event.setFields |= 64;
    int networkType =
        ServiceRegistry.instance.deviceInfo.getNetworkType(
            networkStateChecker.context,
            networkStateChecker.telephonyManager);
    if (networkEventBuilder.isBuilt) {
      networkEventBuilder.copyOnWrite();
      networkEventBuilder.isBuilt = false;
    }
    event = (NetworkEvent) networkEventBuilder.instance;
    // The stored network type is one less than the value from getNetworkType, the same minus-one
    // offset used for the boolean codes.
    event.networkType = networkType - 1;
    event.setFields |= 128;
    NetworkStats statsCollector = networkStateChecker.statsCollector;
    long rx;
    // Each counter is read under its own lock object. The packet count also first takes the
    // collector's monitor, so the lock order there is the collector, then rxPacketsLock.
    synchronized (statsCollector.rxBytesLock) {
      rx = statsCollector.rxBytes;
    }
    if (networkEventBuilder.isBuilt) {
      networkEventBuilder.copyOnWrite();
      networkEventBuilder.isBuilt = false;
    }
    event = (NetworkEvent) networkEventBuilder.instance;
    event.setFields |= 4;
    event.rxBytes = rx;
    NetworkStats networkStatsCollector = networkStateChecker.statsCollector;
    long rxPackets;
    synchronized (networkStatsCollector) {
      synchronized (networkStatsCollector.rxPacketsLock) {
        rxPackets = networkStatsCollector.rxPackets;
      }
    }
    if (networkEventBuilder.isBuilt) {
      networkEventBuilder.copyOnWrite();
      networkEventBuilder.isBuilt = false;
    }
    event = (NetworkEvent) networkEventBuilder.instance;
    event.setFields |= 8;
    event.rxPackets = rxPackets;
    NetworkStats networkStatsCollector2 = networkStateChecker.statsCollector;
    int wifiRssi;
    synchronized (networkStatsCollector2.wifiRssiLock) {
      wifiRssi = networkStatsCollector2.wifiRssi;
    }
    if (networkEventBuilder.isBuilt) {
      networkEventBuilder.copyOnWrite();
      networkEventBuilder.isBuilt = false;
    }
    event = (NetworkEvent) networkEventBuilder.instance;
    event.setFields |= 256;
    event.wifiRssi = wifiRssi;
    if (networkEventBuilder.isBuilt) {
      networkEventBuilder.copyOnWrite();
      networkEventBuilder.isBuilt = false;
    }
    event = (NetworkEvent) networkEventBuilder.instance;
    event.connectionState = connectionState.code;
    event.setFields |= 1024;
    if (networkEventBuilder.isBuilt) {
      networkEventBuilder.copyOnWrite();
      networkEventBuilder.isBuilt = false;
    }
    event = (NetworkEvent) networkEventBuilder.instance;
    // getClass throws NullPointerException for a null callback before anything is stored.
    responseCallback.getClass();
    event.responseCallback = responseCallback;
    event.setFields |= 16;
    int sequence = networkStateChecker.sequence;
    if (networkEventBuilder.isBuilt) {
      networkEventBuilder.copyOnWrite();
      networkEventBuilder.isBuilt = false;
    }
    event = (NetworkEvent) networkEventBuilder.instance;
    // The sequence counter is only read here, not advanced, and is stored minus one.
    event.sequence = sequence - 1;
    event.setFields |= 512;
    int succeededCode = boolToCode(succeeded);
    if (networkEventBuilder.isBuilt) {
      networkEventBuilder.copyOnWrite();
      networkEventBuilder.isBuilt = false;
    }
    event = (NetworkEvent) networkEventBuilder.instance;
    event.succeeded = succeededCode - 1;
    event.setFields |= 2;
    networkEventBuilder.addAllEntries(networkStateChecker.statsCollector.getEntries());
    // Throws NullPointerException when the registry has no clock, even though the timestamp itself
    // comes from System.currentTimeMillis.
    if (ServiceRegistry.instance.clock == null) {
      throw null;
    }
    long timestamp = System.currentTimeMillis();
    if (networkEventBuilder.isBuilt) {
      networkEventBuilder.copyOnWrite();
      networkEventBuilder.isBuilt = false;
    }
    event = (NetworkEvent) networkEventBuilder.instance;
    event.setFields |= 1;
    event.timestamp = timestamp;
    boolean wifi_enabled =
        Settings.Global.getInt(networkStateChecker.context.getContentResolver(), "wifi_on", 0)
            != 0;
    int wifiCode = boolToCode(wifi_enabled);
    if (networkEventBuilder.isBuilt) {
      networkEventBuilder.copyOnWrite();
      networkEventBuilder.isBuilt = false;
    }
    event = (NetworkEvent) networkEventBuilder.instance;
    event.wifiEnabled = wifiCode - 1;
    event.setFields |= 32;
    // Builds the message and returns its serialised bytes. The tracker's own fields are left
    // unchanged.
    return ((NetworkEvent) networkEventBuilder.build()).toByteArray();
  }
}
