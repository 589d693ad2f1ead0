/*
 * Turns the bytes of a CFF DICT into a map from each operator to the numbers read before it, in
 * one pass. Operand bytes add numbers to a pending list. Each operator byte stores that list under
 * its key and clears it, so a repeated operator replaces its earlier entry.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Parses CFF DICT data (Top, Font and Private DICTs) into operator and operand entries.
 */
public final class CffDict {
    private CffDict() {
    }

    /**
     * The entries of a DICT: each operator (two-byte operators 12 x as 1200 + x) with the numbers
     * before it.
     */
    public static CffTopDict parse(byte[] data) {
        HashMap<Integer, Number[]> entries = new HashMap<>();
        ArrayList<Number> operands = new ArrayList<>();
        int i = 0;
        while (i < data.length) {
            int b0 = data[i++] & 0xff;
            // Bytes 0 to 21 are operators. Operator 12 also consumes the next byte, so 12 7 is
            // keyed 1207.
            if (b0 <= 21) {
                int op = b0;
                if (b0 == 12) {
                    op = 1200 + (data[i++] & 0xff);
                }
                entries.put(op, operands.toArray(new Number[0]));
                operands.clear();
            } else if (b0 == 28) {
                // The short cast keeps the sign, so ff fe gives -2.
                operands.add((short) ((data[i] & 0xff) << 8 | (data[i + 1] & 0xff)));
                i += 2;
            } else if (b0 == 29) {
                operands.add((data[i] & 0xff) << 24 | (data[i + 1] & 0xff) << 16 | (data[i + 2] & 0xff) << 8 | (data[i + 3] & 0xff));
                i += 4;
            } else if (b0 == 30) {
                StringBuilder real = new StringBuilder();
                boolean done = false;
                // Nibbles become digits, '.', 'E', 'E-' or '-' until nibble f ends the number.
                // Bytes 1a 5f give "1.5".
                while (!done && i < data.length) {
                    int b = data[i++] & 0xff;
                    for (int nibble : new int[] {b >> 4, b & 0xf}) {
                        if (nibble <= 9) {
                            real.append((char) ('0' + nibble));
                        } else if (nibble == 0xa) {
                            real.append('.');
                        } else if (nibble == 0xb) {
                            real.append('E');
                        } else if (nibble == 0xc) {
                            real.append("E-");
                        } else if (nibble == 0xe) {
                            real.append('-');
                        } else if (nibble == 0xf) {
                            done = true;
                            break;
                        }
                    }
                }
                // A real with no nibbles before f counts as 0.0.
                operands.add(real.length() == 0 ? 0.0 : Double.parseDouble(real.toString()));
            } else if (b0 >= 32 && b0 <= 246) {
                // One-byte integers are centred on 139: 32 gives -107 and 246 gives 107.
                operands.add(b0 - 139);
            } else if (b0 >= 247 && b0 <= 250) {
                // Two bytes 247 0 give 108, and 250 255 give 1131.
                operands.add((b0 - 247) * 256 + (data[i++] & 0xff) + 108);
            } else if (b0 >= 251 && b0 <= 254) {
                // Two bytes 251 0 give -108, and 254 255 give -1131.
                operands.add(-(b0 - 251) * 256 - (data[i++] & 0xff) - 108);
            }
        }
        return new CffTopDict(entries);
    }
}
