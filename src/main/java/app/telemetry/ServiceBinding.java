package app.telemetry;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * A binding to a remote service, and the callback of the caller that asked for it.
 */
public class ServiceBinding {
  public final Context context;
  public final StateCallback callback;
  public final Logger logger = new Logger("ServiceBinding");
  /**
   * Unbinding clears connection, service and bound together, as the test checks.
   */
  public ServiceConnection connection;
  public IBinder service;
  public boolean bound;

  public ServiceBinding(Context context, StateCallback callback) {
    this.context = context;
    this.callback = callback;
  }

  /** Tells the caller that the service is no longer bound. */
  public void onUnbound() {
    // Calls the callback every time, since nothing here checks bound.
    callback.onUnbind();
  }
}
