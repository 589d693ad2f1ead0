package app.core;

import app.document.Extension;

import java.util.ArrayList;

/**
 * The styles of a document, in definition order.
 */
public class StyleCollection {
    public final ArrayList<Extension> items = new ArrayList<>();

    /** Adds style after the given style, or at the end when after is null or not present. */
    public void add(Extension style, Extension after) {
        int i = after == null ? -1 : items.indexOf(after);
        if (i < 0) {
            items.add(style);
        } else {
            items.add(i + 1, style);
        }
    }

    /** The style named name, or null; with ignoreCase the names are compared ignoring case. */
    public Extension findByName(String name, boolean ignoreCase) {
        for (Extension style : items) {
            if (ignoreCase ? style.name.equalsIgnoreCase(name) : style.name.equals(name)) {
                return style;
            }
        }
        return null;
    }
}
