/*
 * Static helpers for building strings and for reading a binder-backed IObjectWrapper out of a
 * parcel. Most join their arguments with StringBuilder or + and return either the text or the
 * builder; a few also log, wrap an exception or insert into a map.
 */
package app.util;

import android.os.Parcel;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.dynamic.IObjectWrapper;
import app.telemetry.Parcels;
import app.telemetry.Service;
import app.telemetry.WrappedException;

import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;

public abstract class StringUtils {
    /**
     * Reads a strong binder, wraps it and recycles the parcel, so the caller must not use the
     * parcel afterwards.
     */
    public static IObjectWrapper asInterface(Parcel parcel) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }
    public static IObjectWrapper asInterfaceChecked(Parcel parcel, Parcel parcel2) {
        // Unlike asInterface, the reply parcel is handed to Parcels.recycleReply instead of being
        // recycled here.
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // The parcel that was read is not recycled here; only parcel2 goes to
        // Parcels.recycleReply.
        Parcels.recycleReply(parcel2);
        return wrapper;
    }
    /**
     * Joins five parts in order, ints in decimal: ("w=", 3, ", h=", 4, "") gives "w=3, h=4"; the
     * builder is returned so callers can keep appending.
     */
    public static StringBuilder buildDetailString(String s, int first, String s2,int second , String s3) {
        StringBuilder x=new StringBuilder();
        x.append(s);
        x.append(first);
        x.append(s2);
        x.append(second);
        x.append(s3);
        return x;
    }
    /**
     * Returns the builder rather than a String, so callers can append more before calling
     * toString.
     */
    public static StringBuilder buildLongString(String s, long l, String s2) {
        StringBuilder x=new StringBuilder();
        x.append(s);
        x.append(l);
        x.append(s2);
        return x;
    }


    public static void logVerbose(String s, Fragment fragment, String tag) {
        // The message is s followed by the fragment's toString, logged at verbose level under tag.
        Log.v(tag, s+fragment);
    }

    /**
     * Runs both null checks before the map insert; value, not service, is what is stored under
     * key.
     */
    public static void putNamedEntry(String name, String nameParameter, Service service,
            String serviceParameter, LinkedHashMap map, String key, Service value) {
        // Throws for a null name, reporting nameParameter as the parameter's name; a null service
        // is reported the same way with serviceParameter.
        Intrinsics.checkNotNullParameter(name, nameParameter);
        Intrinsics.checkNotNullParameter(service, serviceParameter);
        map.put(key, value);
    }

    public static void appendParts(StringBuilder builder, String part1, long part2, String part3) {
        builder.append(part1);
        builder.append(part2);
        builder.append(part3);
    }

    /**
     * Message is prefix, the number in decimal, then suffix: ("Bad offset ", 12, "!") gives "Bad
     * offset 12!".
     */
    public static WrappedException wrapError(String prefix, long number, String suffix, Throwable cause) {
        return WrappedException.of(prefix + number + suffix, cause);
    }

    /**
     * Appends whatever recyclerView.toString() returns and yields the whole builder's text, including
     * earlier contents.
     */
    public static String appendViewText(RecyclerView recyclerView, StringBuilder builder) {
        builder.append(recyclerView.toString());
        return builder.toString();
    }

    /**
     * A null str yields "null" followed by the number, per Java string concatenation.
     */
    public static String concatInt(String str, int num) {
        return str + num;
    }

    public static String concatObject(String prefix, Fragment object, String suffix) {
        // A null fragment is rendered as "null" between prefix and suffix.
        return prefix + object + suffix;
    }

    public static String concat(String str1, String str2) {
        return str1 + str2;
    }

    public static String concat3(String str1, String str2, String str3) {
        return str1 + str2 + str3;
    }

    public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String message) {
        // Appends the parser's position description, then message, and returns the builder's whole
        // text including anything already in it.
        builder.append(parser.getPositionDescription());
        builder.append(message);
        return builder.toString();
    }

    public static StringBuilder newBuilder(String str) {
        // Returns the builder holding str, ready for more appends; a null str appends "null".
        return new StringBuilder().append(str);
    }

}
