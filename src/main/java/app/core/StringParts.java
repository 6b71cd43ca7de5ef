package app.core;

/**
 * Builds a string from parts, in their order.
 */
public final class StringParts {
    public static String join(String... parts) {
        return String.join("", parts);
    }
}
