// Stand-in for the in-app-billing wrapper's purchase listener (named billing.PackageProvider by its
// caller; the wrapper is not served by any registry).
package billing;

public interface PackageProvider {
    /** The store is connected and the products are known. */
    void onReady();

    /** A product was bought. */
    void onPurchased(LocalMediaProvider purchase);

    /** An owned product was found on a restore. */
    void onRestored(LocalMediaProvider purchase);
}
