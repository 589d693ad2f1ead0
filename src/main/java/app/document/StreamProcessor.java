package app.document;

import app.core.BitPacker;
import app.core.CharStore;

/**
 * Reads a text source and writes the processed chars into chars; subclasses do the work in
 * reorder.
 */
public abstract class StreamProcessor {
    public TextSource source;
    public final Output chars = new Output();

    protected StreamProcessor(TextSource source) {
        this.source = source;
    }

    /** Processes the whole source into chars. */
    public abstract void reorder();

    /** Writes c over the output chars from start to end (inclusive), which it replaces. */
    public void emit(char c, int start, int end) {
        CharStore store = chars.store;
        store.data[start] = c;
        if (end > start) {
            System.arraycopy(store.data, end + 1, store.data, start + 1, store.size - end - 1);
            store.size -= end - start;
        }
    }

    /** The processed chars, and the index of the source char being written. */
    public static final class Output {
        public final CharStore store = new CharStore();
        public int cursor;

        public int size() {
            return store.size;
        }

        public char charAt(int index) {
            BitPacker.checkRange(index, 0, store.size - 1, "index");
            return store.data[index];
        }

        public void setCursor(int cursor) {
            this.cursor = cursor;
        }

        /** Ends the output after length chars, dropping what compaction left behind. */
        public void finish(int length) {
            store.size = length;
        }
    }
}
