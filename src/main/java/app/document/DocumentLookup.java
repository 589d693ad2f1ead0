package app.document;

import java.util.HashMap;

/**
 * The styles of a document by identifier and name, together with the document-wide default
 * formatting values.
 */
public class DocumentLookup {
    /** The document defaults every node falls back to. */
    public FormatterDefaults defaults = new ConfigValues();
    public final HashMap<Integer, Extension> styles = new HashMap<>();
    /** Which tracked changes the walks over the text of the document's fields pass over. */
    public RevisionFilter fieldContext = new RevisionFilter(RevisionFilter.DEFAULT);
    private Extension defaultStyle;

    /**
     * The style with identifier id; when there is none, the default style of the document (id 0,
     * a paragraph style created on first use), so callers can always look values up in it.
     * kind is the lookup mode of the caller.
     */
    public Extension getExtension(int id, int kind) {
        Extension style = styles.get(id);
        if (style != null) {
            return style;
        }
        style = styles.get(0);
        if (style != null) {
            return style;
        }
        if (defaultStyle == null) {
            defaultStyle = Extension.create(1);
            defaultStyle.initialize();
        }
        return defaultStyle;
    }

    /** The style called name (case-insensitive unless caseSensitive), or null. */
    public Extension findExtension(String name, boolean caseSensitive) {
        if (name == null) {
            return null;
        }
        for (Extension style : styles.values()) {
            if (caseSensitive ? name.equals(style.name) : name.equalsIgnoreCase(style.name)) {
                return style;
            }
        }
        return null;
    }
}
