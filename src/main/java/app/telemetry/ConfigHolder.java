package app.telemetry;

/**
 * Holds the shared {@link AppConfig} instance.
 */
public final class ConfigHolder {
  public final AppConfig config;

  public ConfigHolder() {
    // Every holder refers to the same shared AppConfig instance.
    this.config = AppConfig.INSTANCE;
  }
}
