package app.core;

import java.util.HashMap;

/**
 * A CFF Top DICT: operands by operator. Two-byte operators 12 x are keyed 1200 + x.
 */
public class CffTopDict {
    public final HashMap<Integer, Number[]> entries;

    public CffTopDict(HashMap<Integer, Number[]> entries) {
        this.entries = entries;
    }

    /** The operand at index for the operator, or fallback when absent. */
    public int getInt(int operator, int index, int fallback) {
        Number[] operands = entries.get(operator);
        if (operands == null || index >= operands.length) {
            return fallback;
        }
        return operands[index].intValue();
    }

    /** The CharStrings offset (operator 17), or 0 when missing. */
    public int getCharStringsOffset() {
        return getInt(17, 0, 0);
    }

    /** Encodes the dictionary; integers take five bytes each, so the size does not depend on values. */
    public byte[] toBytes() {
        CffWriter out = new CffWriter(new BufferedByteSource(64), 0);
        for (java.util.Map.Entry<Integer, Number[]> e : new java.util.TreeMap<>(entries).entrySet()) {
            for (Number n : e.getValue()) {
                out.writeDictNumber(n);
            }
            int op = e.getKey();
            if (op >= 1200) {
                out.writeCard8(12);
                out.writeCard8(op - 1200);
            } else {
                out.writeCard8(op);
            }
        }
        return ((BufferedByteSource) out.stream).toByteArray();
    }
}
