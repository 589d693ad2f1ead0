/*
 * Encodes bytes as standard Base64 text: each three bytes form a 24-bit number that is split into
 * four 6-bit indexes into the alphabet, and one or two leftover bytes are zero-filled and padded
 * with "==" or "=".
 */
package app.core;

/**
 * Base64 encoding with the standard alphabet and '=' padding.
 */
public final class Base64Codec {
    /** The 64 characters of the standard Base64 alphabet. */
    public static final char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    private Base64Codec() {
    }

    /** Encodes length bytes of data from offset. */
    public static String encode(byte[] data, int offset, int length) {
        // Every started group of three bytes gives four chars, so length 4 reserves (6 / 3) * 4 =
        // 8.
        StringBuilder sb = new StringBuilder((length + 2) / 3 * 4);
        int end = offset + length;
        int i = offset;
        for (; i + 2 < end; i += 3) {
            int n = (data[i] & 0xFF) << 16 | (data[i + 1] & 0xFF) << 8 | (data[i + 2] & 0xFF);
            sb.append(alphabet[n >>> 18]).append(alphabet[(n >>> 12) & 63])
                    .append(alphabet[(n >>> 6) & 63]).append(alphabet[n & 63]);
        }
        // After the loop, 0, 1 or 2 bytes are left; 0 needs no padding.
        int rest = end - i;
        if (rest == 1) {
            int n = (data[i] & 0xFF) << 16;
            sb.append(alphabet[n >>> 18]).append(alphabet[(n >>> 12) & 63]).append("==");
        } else if (rest == 2) {
            int n = (data[i] & 0xFF) << 16 | (data[i + 1] & 0xFF) << 8;
            sb.append(alphabet[n >>> 18]).append(alphabet[(n >>> 12) & 63]).append(alphabet[(n >>> 6) & 63]).append('=');
        }
        return sb.toString();
    }
}
