/*
 * Immutable pair of a request name and the Metadata sent with it.
 */
package app.telemetry;

public final class Request {
  public final String name;
  public final Metadata metadata;

  public Request(String name, Metadata metadata) {
    this.name = name;
    this.metadata = metadata;
  }
}
