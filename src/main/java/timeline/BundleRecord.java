package timeline;

import android.os.Bundle;

/** A value kept as the Bundle it was rebuilt from. */
public final class BundleRecord implements BundleSerializable {
    public final Bundle bundle;

    public BundleRecord(Bundle bundle) {
        this.bundle = bundle;
    }
}
