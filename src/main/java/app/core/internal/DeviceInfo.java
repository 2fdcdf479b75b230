package app.core.internal;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Reads facts about the device.
 */
public class DeviceInfo {
  /**
   * The phone's network type, one of TelephonyManager's NETWORK_TYPE_ values, as a code one above
   * it, so that 0 stays "not set".
   */
  public int getNetworkType(Context context, TelephonyManager telephonyManager) {
    // Example: NETWORK_TYPE_UNKNOWN, which is 0, becomes 1, which leaves 0 free to mean not set.
    return telephonyManager.getNetworkType() + 1;
  }
}
