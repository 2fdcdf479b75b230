package app.telemetry;

import android.os.Parcel;

public final class df {
  /** Recycles a reply parcel once it has been read. */
  public static void b(Parcel reply) {
    reply.recycle();
  }
}
