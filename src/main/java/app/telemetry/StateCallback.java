package app.telemetry;

import android.os.IInterface;

import app.core.internal.client.ResponseParcel;

/**
 * Callback interface for a remote binder.
 */
public interface StateCallback extends IInterface {
  /**
   * The binder callbacks follow the remote service's lifecycle, and results arrive through
   * onResponse.
   */
  void onBind();

  void onUnbind();

  void onClose();

  void onDestroy();

  void onResponse(ResponseParcel response);
}
