package app.core;

import java.util.List;

/**
 * List helpers, and unpacking of deflated byte arrays.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /** Adds item at the end and returns its index. */
    public static <T> int add(List<T> list, T item) {
        list.add(item);
        return list.size() - 1;
    }

    /** Adds the items in order at the end of list. */
    public static <T> void addAll(List<T> list, Iterable<? extends T> items) {
        for (T item : items) {
            list.add(item);
        }
    }

    /** Adds the items in order at the end of list. */
    public static <T> void addAll(List<T> list, T[] items) {
        for (T item : items) {
            list.add(item);
        }
    }

    /** Adds item at the end of list. */
    public static <T> void append(List<T> list, T item) {
        list.add(item);
    }

    /** Adds item at the end. */
    public static <T> void addItem(List<T> list, T item) {
        list.add(item);
    }

    /** Adds item at the end; the same as addItem. */
    public static <T> void addElement(List<T> list, T item) {
        list.add(item);
    }

    /**
     * Inflates the deflated bytes from offset to the end: with zlib 1 they carry the zlib header
     * and checksum, with 0 they are raw deflate data. Throws IllegalArgumentException for bad data.
     */
    public static byte[] decompress(byte[] data, int offset, int zlib) {
        java.util.zip.Inflater inflater = new java.util.zip.Inflater(zlib != 1);
        try {
            inflater.setInput(data, offset, data.length - offset);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (java.util.zip.DataFormatException e) {
            throw new IllegalArgumentException(e);
        } finally {
            inflater.end();
        }
    }
}
