/*
 * Declares a final class with no fields, constructors or methods.
 */
package core.ads.objects;

public final class AdEmptyHolder {
}
