/*
 * Builds a new Request on each get, from a String name and a Metadata value taken fresh from the
 * two providers.
 */
package app.telemetry;

public final class ProductSupplier implements ValueSupplier {
    public final Provider nameSupplier;

    public final Provider metadataSupplier;

    public ProductSupplier(Provider provider, Provider provider2) {
        this.nameSupplier = provider;
        this.metadataSupplier = provider2;
    }

    @Override
    public final Object get() {
        return new Request(
                (String) this.nameSupplier.get(),
                (Metadata) this.metadataSupplier.get());
    }
}
