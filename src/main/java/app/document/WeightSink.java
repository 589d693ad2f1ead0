package app.document;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Receives the entries a WeightTable writes: each entry's weight, its name with its position, and
 * for kind 2 entries the name once more.
 */
public final class WeightSink {
    public final ArrayList<Weight> keys = new ArrayList<>();
    public final Output out = new Output();
    public final ArrayList<String> names = new ArrayList<>();
    /** The number of entries begun. */
    public int entryCount;

    public void writeKey(Weight key) {
        keys.add(key);
    }

    public void beginEntry() {
        entryCount++;
    }

    public void writeName(String name) {
        names.add(name);
    }

    /** The names written, each with its position. */
    public static final class Output {
        public final LinkedHashMap<String, Integer> indexes = new LinkedHashMap<>();

        public void write(String name, int index) {
            indexes.put(name, index);
        }
    }
}
