package app.document;

import app.core.StyleCollection;

/**
 * Gives a style read from a document its name, checked against the document's styles.
 */
public final class StyleReader {
    private StyleReader() {
    }

    /**
     * Names style after text. With splitAliases the text before the first comma is the name and
     * the rest are aliases; with makeUnique a name already used in styles gets " 1", " 2" ...
     * appended; caseSensitive says how names are compared.
     */
    public static void apply(String text, StyleCollection styles, boolean splitAliases, boolean makeUnique,
            boolean caseSensitive, Extension style) {
        String name = text;
        if (splitAliases && name.indexOf(',') >= 0) {
            name = name.substring(0, name.indexOf(',')).trim();
        }
        if (makeUnique && styles != null) {
            String candidate = name;
            for (int i = 1; styles.findByName(candidate, !caseSensitive) != null; i++) {
                candidate = name + " " + i;
            }
            name = candidate;
        }
        style.name = name;
    }
}
