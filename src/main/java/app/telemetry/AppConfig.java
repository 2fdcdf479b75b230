/*
 * Member-less singleton: the private constructor leaves INSTANCE as its only object.
 */
package app.telemetry;

public final class AppConfig {
  public static final AppConfig INSTANCE = new AppConfig();

  private AppConfig() {
  }
}
