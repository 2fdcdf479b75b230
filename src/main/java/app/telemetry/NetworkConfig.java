/*
 * Turns a ConfigBuilder into a fixed snapshot and gives it value equality. The constructor copies
 * the size limits, the enabled flag, the four ValueSet settings and the flags from the builder,
 * converts the builder's attributes and entries through ArrayMapper.from and SetMapper.from, and
 * sets every remaining field to a constant. equals and hashCode use only the fields taken from the
 * builder, because the constant fields are the same in every instance. DEFAULT is built from a
 * ConfigBuilder made by its no-argument constructor.
 */
package app.telemetry;

import app.core.MapUtils;

/**
 * Immutable configuration built from a {@link ConfigBuilder}.
 */
public class NetworkConfig {

  /**
   * An empty configuration. All values for this configuration are defaults.
   */
  public static final NetworkConfig DEFAULT = new NetworkConfig(new ConfigBuilder());

  /**
   * The constructor never reads these bounds from the builder, so every instance has 0 for each
   * minimum and Integer.MAX_VALUE for each maximum.
   */
  public final int offsetBy, minWidth, minHeight, minDepth, minLength;
  public final int maxWidth, maxHeight, maxDepth, maxLength;

  public final int maxBytes, maxCount;
  public final boolean enabled;
  public final boolean allowA;
  public final boolean allowB;
  public final boolean allowC;
  public final int offset;
  public final int limitP, limitQ;
  public final int level;
  public final ValueSet defaultSetting;
  public final ValueSet baseSetting;
  public final ValueSet fallbackSetting;
  public final ValueSet currentSetting;
  public final int flags;
  public final ArrayMapper attributes;
  public final SetMapper entries;

  /**
   * Creates a {@link NetworkConfig} from the values of a {@link ConfigBuilder}.
   */
  public NetworkConfig(ConfigBuilder builder) {
    this.minWidth = this.minHeight = this.minDepth = this.minLength = 0;
    this.maxWidth = this.maxHeight = this.maxDepth = this.maxLength = Integer.MAX_VALUE;

    this.maxBytes = builder.maxBytes;
    this.maxCount = builder.maxCount;

    this.enabled = builder.enabled;
    this.defaultSetting = builder.defaultSetting;
    this.offset = 0;
    this.baseSetting = builder.baseSetting;
    this.limitP = Integer.MAX_VALUE;
    this.limitQ = Integer.MAX_VALUE;
    this.offsetBy = 0;
    this.fallbackSetting = builder.fallbackSetting;
    this.currentSetting = builder.currentSetting;
    this.flags = builder.flags;
    this.level = 0;
    this.allowA = false;
    this.allowB = false;
    this.allowC = false;

    // Later equality compares attributes with MapUtils.mapsEqual and entries with SetMapper's
    // equals, so both fields must be non-null for equals and hashCode to work.
    this.attributes = ArrayMapper.from(builder.attributes);
    this.entries = SetMapper.from(builder.entries);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (obj == null || getClass() != obj.getClass()) {
      return false;
    } else {
      NetworkConfig networkConfig = (NetworkConfig) obj;
      // The setting fields are compared with equals, so a null ValueSet in this instance makes the
      // comparison throw rather than return false.
      return enabled == networkConfig.enabled
          && maxBytes == networkConfig.maxBytes
          && maxCount == networkConfig.maxCount
          && defaultSetting.equals(networkConfig.defaultSetting)
          && baseSetting.equals(networkConfig.baseSetting)
          && fallbackSetting.equals(networkConfig.fallbackSetting)
          && currentSetting.equals(networkConfig.currentSetting)
          && flags == networkConfig.flags
          && MapUtils.mapsEqual(attributes, networkConfig.attributes)
          && entries.equals(networkConfig.entries);
    }
  }

  @Override
  public int hashCode() {
    // Fields that are the same for every instance are folded into the constant factors.
    int result = ((((enabled ? 1 : 0) - 1048002209) * 31 + maxBytes) * 31 + maxCount) * 31;
    // Each constant field still takes part in the hash. A zero-valued field adds nothing and costs
    // only one more factor of 31, so 961 (31 × 31) covers the setting hash and the next zero
    // field. For example, offset = 0 sits between defaultSetting and baseSetting.
    result = (defaultSetting.hashCode() + result) * 961;
    // The two Integer.MAX_VALUE terms are the constant limitP and limitQ, added at their places in
    // the field order.
    result = (((baseSetting.hashCode() + result) * 961 + Integer.MAX_VALUE) * 31
        + Integer.MAX_VALUE) * 31;
    result = (fallbackSetting.hashCode() + result) * 31;
    result = ((currentSetting.hashCode() + result) * 31 + flags) * 28629151;
    result = (attributes.hashCode() + result) * 31;
    return entries.hashCode() + result;
  }
}
