package app.document;

import java.util.HashMap;

/**
 * The document-wide formatting values of a document (revision marks, default colours and the
 * like) by property key, together with the colour palette they refer to.
 */
public class StyleSheet {
    /** The sheet of a document that sets nothing. */
    public static final StyleSheet defaultSheet = new StyleSheet();

    public final HashMap<Integer, Object> values = new HashMap<>();
    public Palette palette = new Palette(0);

    public Palette getPalette() {
        return palette;
    }

    /** The value set for key, or null. */
    public Object getValue(int key) {
        return values.get(key);
    }

    /** A colour palette, known by its id. */
    public static final class Palette {
        public final int id;

        public Palette(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }
}
