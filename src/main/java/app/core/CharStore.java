package app.core;

/**
 * A growable char array: data holds the chars and size counts those in use.
 */
public final class CharStore {
    public char[] data = new char[16];
    public int size;

    /** Grows data, at least doubling it, so that it holds min chars. */
    public void ensureCapacity(int min) {
        if (min > data.length) {
            char[] bigger = new char[Math.max(min, data.length * 2)];
            System.arraycopy(data, 0, bigger, 0, size);
            data = bigger;
        }
    }
}
