// Stand-in for the in-app-billing wrapper's purchase info (named billing.LocalMediaProvider by its
// caller; the wrapper is not served by any registry).
package billing;

public final class LocalMediaProvider {
    /** The id of the purchased product. */
    public final String productId;

    public LocalMediaProvider(String productId) {
        this.productId = productId;
    }
}
