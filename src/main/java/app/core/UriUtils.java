package app.core;

import java.nio.charset.StandardCharsets;

/**
 * URI helpers for relationship targets: escaping a path or address, telling absolute URIs, and
 * joining an address with its fragment.
 */
public final class UriUtils {
    private UriUtils() {
    }

    /**
     * The address with the characters a URI may not hold as they are (spaces, controls, non-ASCII
     * and the unsafe ASCII ones) percent-encoded as UTF-8; reserved characters and existing escapes
     * are kept.
     */
    public static String encode(String address) {
        if (address == null) {
            return null;
        }
        StringBuilder result = new StringBuilder(address.length());
        for (byte b : address.getBytes(StandardCharsets.UTF_8)) {
            int c = b & 0xff;
            if (c <= 0x20 || c >= 0x7f || "\"<>\\^`{|}".indexOf(c) >= 0) {
                result.append('%').append(String.format(java.util.Locale.ROOT, "%02X", c));
            } else {
                result.append((char) c);
            }
        }
        return result.toString();
    }

    /** Whether the address starts with a URI scheme (such as http: or file:), not a drive letter. */
    public static boolean isAbsoluteUri(String address) {
        if (address == null) {
            return false;
        }
        int colon = address.indexOf(':');
        if (colon < 2) {
            return false;
        }
        for (int i = 0; i < colon; i++) {
            char c = address.charAt(i);
            boolean ok = Character.isLetter(c) || (i > 0 && (Character.isDigit(c) || c == '+' || c == '-' || c == '.'));
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    /** The address with the sub-address as its fragment (address#subAddress); either may be empty. */
    public static String join(String address, String subAddress) {
        String base = address == null ? "" : address;
        if (subAddress == null || subAddress.isEmpty()) {
            return base;
        }
        return base + "#" + subAddress;
    }
}
