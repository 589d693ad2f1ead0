package app.core;

/**
 * A picture's color table: its seed, its flags and the colors by index (an IndexedMap).
 */
public class ColorTable {
    public final int seed;
    public final int flags;
    public final int kind;
    public Object entries = new IndexedMap();

    public ColorTable(int seed, int flags, int kind) {
        this.seed = seed;
        this.flags = flags;
        this.kind = kind;
    }
}
