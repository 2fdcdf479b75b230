package app.telemetry;

import android.os.Parcel;

public final class Parcels {
  /** Recycles a reply parcel once it has been read. */
  public static void recycleReply(Parcel reply) {
    // The parcel must not be used after this call.
    reply.recycle();
  }
}
