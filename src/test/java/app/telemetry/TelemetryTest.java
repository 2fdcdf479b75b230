/*
 * Robolectric tests for the telemetry types. They check the byte layout of a network event
 * request, the DetailedState to ConnectionState table, NetworkConfig copies through a builder,
 * fixed 4000-character splitting, and a new Request from each supplier call. They also check
 * service unbinding, which happens once while the caller is told each time, and timeline updates
 * in the state machine.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.NetworkInfo.DetailedState;
import android.os.Binder;
import android.os.IBinder;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import app.common.util.WallClock;
import app.core.internal.ServiceRegistry;
import app.core.internal.client.ResponseParcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class TelemetryTest {
  private final Application context = RuntimeEnvironment.getApplication();

  @Test
  public void buildRequestWritesTheTrackerState() throws Exception {
    // Robolectric's TelephonyManager shadow fixes the network type that the device reports.
    shadowOf(context.getSystemService(TelephonyManager.class))
        .setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
    // Sets the global wifi_on setting to 1; the wifiEnabled value read back below is 1.
    Settings.Global.putInt(context.getContentResolver(), "wifi_on", 1);
    // Registers a clock in the shared registry before the tracker is built.
    ServiceRegistry.instance.clock = new WallClock() {};
    NetworkStats stats = new NetworkStats();
    stats.rxBytes = 1000;
    stats.rxPackets = 20;
    stats.wifiRssi = -60;
    stats.entries.add("eth0");
    NetworkStateTracker tracker = new NetworkStateTracker(context, null, stats, null, null);
    tracker.sequence = 7;
    ArrayList<CellInfo> cells = new ArrayList<>(List.of(new CellInfo(3), new CellInfo(5)));
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(NetworkStateTracker.buildRequest(
        tracker, true, cells, new ResponseCallback() {}, ConnectionState.SUSPENDED)));
    // 2047 is the sum of all eleven field bits from 1 to 1024, so every field is marked as set.
    assertEquals(2047, in.readInt());
    assertTrue(in.readLong() > 0);
    // succeeded reads 1 for the true passed to buildRequest.
    assertEquals(1, in.readInt());
    assertEquals(1000, in.readLong());
    assertEquals(20, in.readLong());
    assertEquals(1, in.readInt());
    // Airplane mode is not set in the test environment, so it reads 0.
    assertEquals(0, in.readInt());
    // Expected as the raw TelephonyManager constant, not DeviceInfo's value one above it.
    assertEquals(TelephonyManager.NETWORK_TYPE_LTE, in.readInt());
    assertEquals(-60, in.readInt());
    // The tracker's sequence was set to 7; the request carries 6.
    assertEquals(6, in.readInt());
    assertEquals(ConnectionState.SUSPENDED.code, in.readInt());
    // Cell count 2, then the two cell codes in list order.
    assertEquals(2, in.readInt());
    assertEquals(3, in.readInt());
    assertEquals(5, in.readInt());
    // One entry, taken from the stats' entries list.
    assertEquals(1, in.readInt());
    assertEquals("eth0", in.readUTF());
    // The shared default event's cell list stays empty, so building the request did not write
    // through the prototype's shared list.
    assertEquals(0, NetworkEvent.DEFAULT_INSTANCE.cellTypes.size());

    // A null response callback makes buildRequest throw NullPointerException.
    assertThrows(NullPointerException.class, () -> NetworkStateTracker.buildRequest(
        tracker, true, cells, null, ConnectionState.CONNECTED));
  }

  @Test
  public void detailedStatesMapAsTheCommentSays() {
    for (DetailedState state : DetailedState.values()) {
      ConnectionState expected;
      // CONNECTED, DISCONNECTING and SUSPENDED map to their namesakes, five idle or failing states
      // map to DISCONNECTED, and every other state, for example AUTHENTICATING, maps to
      // CONNECTING.
      switch (state) {
        case CONNECTED: expected = ConnectionState.CONNECTED; break;
        case DISCONNECTING: expected = ConnectionState.DISCONNECTING; break;
        case SUSPENDED: expected = ConnectionState.SUSPENDED; break;
        case IDLE: case BLOCKED: case FAILED: case SCANNING: case DISCONNECTED:
          expected = ConnectionState.DISCONNECTED;
          break;
        default: expected = ConnectionState.CONNECTING;
      }
      // The table is indexed by the DetailedState ordinal; assertSame works because enum constants
      // are single objects.
      assertSame(state.name(), expected, NetworkStateTracker.DETAILED_STATE_MAP.get(state.ordinal()));
    }
  }

  @Test
  public void configCopiedThroughABuilderStaysEqualUntilTheBuilderChanges() {
    ConfigBuilder builder = new ConfigBuilder();
    builder.maxBytes = 100;
    builder.entries.add("a");
    builder.attributes.put("k", "v");
    NetworkConfig config = new NetworkConfig(builder);
    // Round trip from config to builder to config must give an equal object with an equal hash.
    NetworkConfig copy = new NetworkConfig(new ConfigBuilder(config));
    assertEquals(config, copy);
    assertEquals(config.hashCode(), copy.hashCode());
    List<Consumer<ConfigBuilder>> changes = List.of(
        b -> b.maxBytes = 5, b -> b.entries.add("b"), b -> b.attributes.put("k", "w"));
    // Each change goes to a fresh builder copied from config. The resulting config must differ,
    // while config and its copy stay as built, so the builder shares none of maxBytes, entries or
    // attributes with config.
    for (Consumer<ConfigBuilder> change : changes) {
      ConfigBuilder changed = new ConfigBuilder(config);
      change.accept(changed);
      assertNotEquals(config, new NetworkConfig(changed));
      assertEquals(copy, config);
      assertEquals(100, config.maxBytes);
    }
  }

  @Test
  public void fixedStepSplitterCutsEvery4000Characters() {
    // Expect two full 4000-character cuts and the 1000-character remainder as the last chunk.
    String a = "a".repeat(4000), b = "b".repeat(4000), c = "c".repeat(1000);
    // Only the input matters here; the first two arguments are null.
    Iterator<String> chunks = new FixedStepSplitter(null, null, a + b + c);
    List<String> all = new ArrayList<>();
    chunks.forEachRemaining(all::add);
    assertEquals(List.of(a, b, c), all);
  }

  @Test
  public void productSupplierBuildsANewRequestEachTime() {
    // A one-element array lets the lambda see the name changed between calls.
    String[] name = {"first"};
    Metadata metadata = new Metadata() {};
    ProductSupplier supplier = new ProductSupplier(() -> name[0], () -> metadata);
    Request first = (Request) supplier.get();
    name[0] = "second";
    // Each get builds a new Request from the current name, while the metadata comes from the same
    // provider each time.
    Request second = (Request) supplier.get();
    assertEquals("first", first.name);
    assertEquals("second", second.name);
    assertSame(metadata, second.metadata);
    assertNotSame(first, second);
  }

  @Test
  public void unbindTaskUnbindsOnceAndAlwaysTellsTheCaller() {
    int[] unbinds = {0};
    ServiceBinding binding = new ServiceBinding(context, new StateCallback() {
      public void onBind() {}
      public void onUnbind() { unbinds[0]++; }
      public void onClose() {}
      public void onDestroy() {}
      public void onResponse(ResponseParcel response) {}
      public IBinder asBinder() { return null; }
    });
    ServiceConnection connection = new ServiceConnection() {
      public void onServiceConnected(ComponentName name, IBinder service) {}
      public void onServiceDisconnected(ComponentName name) {}
    };
    // Binds through the Robolectric shadow so that the later unbind is recorded.
    context.bindService(new Intent("bind").setPackage(context.getPackageName()), connection, Context.BIND_AUTO_CREATE);
    // Puts the binding into the bound state by hand.
    binding.connection = connection;
    binding.service = new Binder();
    binding.bound = true;
    ServiceUnbindTask task = new ServiceUnbindTask(binding);
    // First unbind: it unbinds the connection, logs under the ServiceBinding tag, clears service
    // and connection, sets bound to false and tells the caller once.
    task.unbind();
    assertEquals(List.of(connection), shadowOf(context).getUnboundServiceConnections());
    assertEquals("Unbind from service.", ShadowLog.getLogsForTag("ServiceBinding").get(0).msg);
    assertNull(binding.service);
    assertNull(binding.connection);
    assertFalse(binding.bound);
    assertEquals(1, unbinds[0]);
    // Second unbind: nothing is unbound again, but the caller is still told, so the count reaches
    // 2.
    task.unbind();
    assertEquals(1, shadowOf(context).getUnboundServiceConnections().size());
    assertEquals(2, unbinds[0]);
  }

  @Test
  public void stateUpdaterSetsTheTimelineAndPreparesOnce() {
    List<String> changes = new ArrayList<>();
    int[] prepares = {0};
    // The override counts finishPreparing calls; after two updates it must have run once.
    StateMachine machine = new StateMachine((durationUs, seekable, live) -> changes.add(durationUs + " " + seekable + " " + live)) {
      @Override public void finishPreparing() {
        prepares[0]++;
        super.finishPreparing();
      }
    };
    Timeline liveTimeline = new Timeline() {
      // This duration equals Long.MIN_VALUE + 1; with it the machine comes out live with data type
      // 7.
      public long getDurationUs() { return -9223372036854775807L; }
      public boolean isSeekable() { return true; }
    };
    new StateUpdater(machine, liveTimeline).run();
    assertSame(liveTimeline, machine.activeTimeline);
    assertTrue(machine.live);
    assertEquals(7, machine.dataType);
    assertEquals(List.of("-9223372036854775807 true true"), changes);

    // With a source override set, the updater stores a new FixedTimeline instead of the given one.
    // It keeps the 5000 duration and reports the timeline as neither seekable nor live, with data
    // type 1.
    machine.sourceOverride = new Object();
    Timeline fixed = new FixedTimeline(5000L, 0L);
    new StateUpdater(machine, fixed).run();
    assertTrue(machine.activeTimeline instanceof FixedTimeline);
    assertNotSame(fixed, machine.activeTimeline);
    assertEquals(5000L, machine.durationUs);
    assertFalse(machine.live);
    assertEquals(1, machine.dataType);
    assertEquals("5000 false false", changes.get(1));
    // Preparing finished once across both updates.
    assertEquals(1, prepares[0]);
  }
}
