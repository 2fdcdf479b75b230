package app.telemetry;

/**
 * A {@link Provider} that makes its value from other providers.
 */
public interface ValueSupplier extends Provider {
}
