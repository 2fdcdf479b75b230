/*
 * Robolectric tests for the StringUtils helpers. They cover unwrapping a binder from parcels while
 * recycling them, building detail strings and wrapped exceptions, XML position and view text,
 * verbose logging and null-checked map insertion, plus the Trackers singleton.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContextWrapper;
import android.os.Binder;
import android.os.Parcel;
import android.util.Log;
import android.util.Xml;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.telemetry.Service;
import app.telemetry.WrappedException;
import b.y.i0.z.e.Trackers;
import com.google.android.gms.dynamic.IObjectWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.LinkedHashMap;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {
  private final Application context = RuntimeEnvironment.getApplication();

  @Test
  public void binderInParcelGivesItsWrapperAndRecyclesTheParcels() {
    Binder binder = new Binder();
    IObjectWrapper local = () -> binder;
    // Attaching the wrapper as the binder's local interface makes queryLocalInterface return it,
    // so asInterface gets back that same object.
    binder.attachInterface(local, "com.google.android.gms.dynamic.IObjectWrapper");
    Parcel parcel = Parcel.obtain();
    parcel.writeStrongBinder(binder);
    // Rewinds the parcel so that the helper reads the binder just written.
    parcel.setDataPosition(0);
    assertSame(local, StringUtils.asInterface(parcel));
    // A data size of 0 shows that the helper recycled the parcel after reading it.
    assertEquals(0, parcel.dataSize());

    Binder remote = new Binder();
    Parcel data = Parcel.obtain();
    data.writeStrongBinder(remote);
    data.setDataPosition(0);
    Parcel reply = Parcel.obtain();
    // The reply holds int 1; the checked variant must still return the data's binder and recycle
    // the reply.
    reply.writeInt(1);
    assertSame(remote, StringUtils.asInterfaceChecked(data, reply).asBinder());
    assertEquals(0, reply.dataSize());
  }

  @Test
  public void stringHelpersJoinAsTheirCommentsSay() throws Exception {
    // Parts are joined in order, with numbers as decimal text; the empty last part adds nothing.
    assertEquals("w=3 h=4", StringUtils.buildDetailString("w=", 3, " h=", 4, "").toString());
    Throwable cause = new IllegalStateException();
    // wrapError joins the parts into the message and keeps the cause unchanged.
    WrappedException error = StringUtils.wrapError("at ", 7, " ms", cause);
    assertEquals("at 7 ms", error.getMessage());
    assertSame(cause, error.getCause());

    XmlPullParser parser = Xml.newPullParser();
    parser.setInput(new StringReader("<a/>"));
    parser.next();
    String text = StringUtils.appendPositionDescription(parser, new StringBuilder("in "), ": bad");
    assertTrue(text, text.matches("in .*1.*: bad"));

    RecyclerView list = new RecyclerView(context);
    // View text starts with the view's class name and a brace, as View.toString writes it.
    assertTrue(StringUtils.appendViewText(list, new StringBuilder("list: "))
        .startsWith("list: androidx.recyclerview.widget.RecyclerView{"));

    Fragment fragment = new Fragment();
    // Arguments are the message prefix, the object appended to it and then the log tag.
    StringUtils.logVerbose("shown ", fragment, "Tag");
    ShadowLog.LogItem item = ShadowLog.getLogsForTag("Tag").get(0);
    assertEquals(Log.VERBOSE, item.type);
    assertEquals("shown " + fragment, item.msg);
  }

  @Test
  public void putNamedEntryStoresTheValueOrStopsBeforeTheMapChanges() {
    LinkedHashMap<String, Service> map = new LinkedHashMap<>();
    Service service = new Service() {};
    Service value = new Service() {};
    // A non-null service lets the value be stored under the key.
    StringUtils.putNamedEntry("name", "name", service, "service", map, "key", value);
    assertSame(value, map.get("key"));
    // A null service throws with a message ending in its name, before anything is put into the
    // map.
    NullPointerException e = assertThrows(NullPointerException.class,
        () -> StringUtils.putNamedEntry("name", "name", null, "service", map, "other", value));
    assertTrue(e.getMessage().endsWith("service"));
    assertFalse(map.containsKey("other"));
  }

  @Test
  public void trackersAreBuiltOnce() {
    Trackers trackers = Trackers.getInstance(new ContextWrapper(context), null);
    assertNotNull(trackers.batteryChargingTracker);
    assertNotNull(trackers.batteryNotLowTracker);
    assertNotNull(trackers.networkStateTracker);
    assertNotNull(trackers.storageNotLowTracker);
    // A second, different wrapper still gets the same Trackers, because getInstance ignores its
    // arguments once the instance exists.
    assertSame(trackers, Trackers.getInstance(new ContextWrapper(context), null));
  }
}
