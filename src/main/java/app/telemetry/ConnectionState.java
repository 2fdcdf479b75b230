package app.telemetry;

/**
 * The connection states that a network event reports, each with its wire code.
 */
public enum ConnectionState {
  /**
   * Codes start at 1, so each code is one more than its ordinal.
   */
  CONNECTED(1),
  CONNECTING(2),
  DISCONNECTING(3),
  DISCONNECTED(4),
  SUSPENDED(5);

  public final int code;

  ConnectionState(int code) {
    this.code = code;
  }
}
