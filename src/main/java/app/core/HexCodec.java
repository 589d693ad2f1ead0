/*
 * Turns bytes into two ASCII hex digits each, taken from the digits table, and turns text back
 * into bytes by pairing digits with the high nibble first.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Hexadecimal encoding: two digits per byte. Decoding skips whitespace and accepts either case.
 */
public class HexCodec implements Codec {
    public final byte[] digits;

    /** With style 1 the encoder writes lower-case digits, otherwise upper-case. */
    public HexCodec(int style) {
        this.digits = (style == 1 ? "0123456789abcdef" : "0123456789ABCDEF").getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    }

    @Override
    public void encode(byte[] data, int off, int length, OutputStream out) throws IOException {
        for (int i = off; i < off + length; i++) {
            // For 0xA7 this writes digits[10] and then digits[7], giving "A7" (or "a7" with style
            // 1).
            out.write(digits[(data[i] & 0xff) >>> 4]);
            out.write(digits[data[i] & 0x0f]);
        }
    }

    @Override
    public void decode(String text, OutputStream out) throws IOException {
        // A value of -1 means no high nibble is waiting; 0..15 holds the first digit of a pair.
        int high = -1;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c)) {
                continue;
            }
            int value = Character.digit(c, 16);
            if (value < 0) {
                throw new IOException("invalid characters encountered in Hex data");
            }
            if (high < 0) {
                high = value;
            } else {
                out.write(high << 4 | value);
                high = -1;
            }
        }
        // An odd count of digits leaves a nibble unpaired, so it is rejected.
        if (high >= 0) {
            throw new IOException("invalid characters encountered at end of Hex data");
        }
    }
}
