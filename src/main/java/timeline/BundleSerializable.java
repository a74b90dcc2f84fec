package timeline;

/** A value that can be rebuilt from a Bundle by its Factory. */
public interface BundleSerializable {
    interface Factory {
        BundleSerializable fromBundle(android.os.Bundle bundle);
    }
}
