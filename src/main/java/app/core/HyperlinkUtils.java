package app.core;

/**
 * Splits a hyperlink address into its target and the anchor after '#'.
 */
public final class HyperlinkUtils {
    private HyperlinkUtils() {
    }

    /** The address before '#' (all of it without one); null for null. */
    public static String extractTarget(String address) {
        if (address == null) {
            return null;
        }
        int hash = address.indexOf('#');
        return hash < 0 ? address : address.substring(0, hash);
    }

    /** The anchor after '#', or null when the address has none. */
    public static String extractAnchor(String address) {
        if (address == null) {
            return null;
        }
        int hash = address.indexOf('#');
        return hash < 0 ? null : address.substring(hash + 1);
    }
}
