package app.core;

import java.util.List;

/**
 * Writes CFF structures (cards, DICT integers, INDEX data) to a ByteSource.
 */
public class CffWriter {
    public final ByteSource stream;
    public int version;

    public CffWriter(ByteSource stream, int version) {
        this.stream = stream;
        this.version = version;
    }

    public int position() {
        return (int) stream.position();
    }

    public void writeBytes(byte[] data) {
        stream.write(data, 0, data.length);
    }

    public void writeCard8(int value) {
        stream.write(new byte[] {(byte) value}, 0, 1);
    }

    public void writeCard16(int value) {
        stream.write(new byte[] {(byte) (value >> 8), (byte) value}, 0, 2);
    }

    /** A DICT integer in the fixed five-byte form (operator 29), so its size never changes. */
    public void writeDictInt(int value) {
        stream.write(new byte[] {29, (byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value}, 0, 5);
    }

    /** A DICT operand: integers in the five-byte form, other values as a packed real (operator 30). */
    public void writeDictNumber(Number value) {
        double d = value.doubleValue();
        if (d == Math.rint(d) && Math.abs(d) <= Integer.MAX_VALUE) {
            writeDictInt((int) d);
            return;
        }
        String text = Double.toString(d).replace("E-", "c").replace('E', 'b').replace('.', 'a').replace('-', 'e');
        StringBuilder nibbles = new StringBuilder(text).append('f');
        if (nibbles.length() % 2 != 0) {
            nibbles.append('f');
        }
        writeCard8(30);
        for (int i = 0; i < nibbles.length(); i += 2) {
            writeCard8(Integer.parseInt(nibbles.substring(i, i + 2), 16));
        }
    }

    /** Writes an INDEX with four-byte offsets. */
    public void writeIndex(List<byte[]> items) {
        writeCard16(items.size());
        if (items.isEmpty()) {
            return;
        }
        writeCard8(4);
        int offset = 1;
        for (int i = 0; i <= items.size(); i++) {
            stream.write(new byte[] {(byte) (offset >> 24), (byte) (offset >> 16), (byte) (offset >> 8), (byte) offset}, 0, 4);
            if (i < items.size()) {
                offset += items.get(i).length;
            }
        }
        for (byte[] item : items) {
            writeBytes(item);
        }
    }
}
