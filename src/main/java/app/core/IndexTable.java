package app.core;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A counted table of entries. It is read as a CFF INDEX (byte arrays), built from a list, read as
 * a TrueType Collection header (font offsets, selected with select), or filled as a key to value
 * mapping with put.
 */
public class IndexTable<T> {
    public int count;
    /** The TTC font offsets (int[]), when read as a collection header. */
    public Object offsets;
    public ArrayList<Object> items;
    public HashMap<Integer, T> mapping;
    public FontInputStream stream;
    public boolean collection;

    /** An empty mapping sized for capacity keys. */
    public IndexTable(int capacity) {
        this.mapping = new HashMap<>(Math.max(capacity, 1));
        this.items = new ArrayList<>();
    }

    public IndexTable(ArrayList<?> list) {
        this.items = new ArrayList<>(list);
        this.count = list.size();
    }

    /**
     * Reads a TrueType Collection header at the stream position. When the data is not a
     * collection the stream is left where it was and isValid returns false.
     */
    public IndexTable(FontInputStream in) {
        this.stream = in;
        long start = in.input.stream.position();
        if (in.input.stream.length() - start >= 12 && in.readInt() == 0x74746366) {
            in.readInt();
            count = in.readInt();
            int[] table = new int[count];
            for (int i = 0; i < count; i++) {
                table[i] = in.readInt();
            }
            offsets = table;
            collection = true;
        } else {
            in.input.stream.seek(start);
        }
    }

    /** Reads a CFF INDEX at the reader's position. */
    public static IndexTable read(CffReader reader) {
        FontInputStream in = (FontInputStream) reader.input;
        int n = in.readUShort() & 0xffff;
        ArrayList<byte[]> data = new ArrayList<>(n);
        if (n > 0) {
            int offSize = reader.readCard8();
            int[] offs = new int[n + 1];
            for (int i = 0; i <= n; i++) {
                offs[i] = reader.readOffset(offSize);
            }
            for (int i = 0; i < n; i++) {
                data.add(reader.readBytes(offs[i + 1] - offs[i]));
            }
        }
        return new IndexTable(data);
    }

    /** True when read as a TrueType Collection header. */
    public boolean isValid() {
        return collection;
    }

    /** Moves the stream to the table directory of font i of the collection. */
    public void select(int i) {
        stream.input.stream.seek(((int[]) offsets)[i] & 0xffffffffL);
    }

    /** Entry i as bytes. */
    public byte[] get(int i) {
        return (byte[]) items.get(i);
    }

    public void put(int key, T value) {
        mapping.put(key, value);
        count = mapping.size();
    }

    /** The int value put under key, or Integer.MIN_VALUE when the key is not mapped. */
    public int lookup(int key) {
        T value = mapping.get(key);
        return value == null ? Integer.MIN_VALUE : ((Number) value).intValue();
    }
}
