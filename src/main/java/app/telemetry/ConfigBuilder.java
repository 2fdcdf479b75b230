package app.telemetry;

import java.util.HashMap;
import java.util.HashSet;

/**
 * A builder for {@link NetworkConfig}.
 */
public class ConfigBuilder {
   public int maxBytes;
   public int maxCount;

   public boolean enabled;
   public final ValueSet defaultSetting;
   public final ValueSet baseSetting;
   public final ValueSet fallbackSetting;
   public ValueSet currentSetting;
   public int flags;

   public final HashMap attributes;
   public final HashSet entries;

  /**
   * Create a {@link ConfigBuilder} with default values.
   */
  @Deprecated
  public ConfigBuilder() {
    // Integer.MAX_VALUE serves as "no limit" for both byte and count caps.
    this.maxBytes = Integer.MAX_VALUE;
    this.maxCount = Integer.MAX_VALUE;

    this.enabled = true;
    this.defaultSetting = ValueSet.empty();
    this.baseSetting = ArrayValueSet.EMPTY;
    // The base, fallback and current settings all start as the same empty set instance, so
    // comparing them by identity cannot tell them apart.
    this.fallbackSetting = this.baseSetting;
    this.currentSetting = this.fallbackSetting;
    this.flags = 0;

    this.attributes = new HashMap<>();
    this.entries = new HashSet<>();
  }

  /**
   * Create a {@link ConfigBuilder} initialized with the copy of a
   * {@link NetworkConfig}. Updating the builder will not affect the
   * {@link NetworkConfig} used as initial value.
   *
   * @param config the {@link NetworkConfig} that will be used as initial values,
   * provided it is not null.
   */
  public ConfigBuilder(NetworkConfig config) {
    this.maxBytes = config.maxBytes;
    this.maxCount = config.maxCount;

    this.enabled = config.enabled;
    this.defaultSetting = config.defaultSetting;
    this.baseSetting = config.baseSetting;
    this.fallbackSetting = config.fallbackSetting;
    this.currentSetting = config.currentSetting;
    this.flags = config.flags;

    // The entries and attributes are copied into new collections so edits to the builder leave the
    // source config unchanged; the ValueSet fields are shared as they are.
    this.entries = new HashSet<>(config.entries);
    this.attributes = new HashMap<>(config.attributes);
  }
}
