package checks;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's parameter checks, as the Java code calls them.
 */
public final class NullChecks {
    private NullChecks() {
    }

    /** Throws NullPointerException naming the parameter when value is null. */
    public static void checkNotNullParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
