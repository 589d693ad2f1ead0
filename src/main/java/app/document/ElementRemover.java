package app.document;

import java.util.Set;

/**
 * Tests of which styles are written when a document is saved.
 */
public final class ElementRemover {
    private ElementRemover() {
    }

    /**
     * Whether the style is written: every style is, except those the document's style filter
     * keeps out. format is the save format (such as 9 for a WordprocessingML package); list
     * styles retyped from RTF (type 12) have no form in it.
     */
    public static boolean isExported(Extension style, Set<Extension> filter, int format) {
        if (filter.contains(style)) {
            return false;
        }
        return format != 9 || style.type != 12;
    }

    /** Whether the index names a style: 0 to 4094; NO_STYLE (12287) and the rest name none. */
    public static boolean isValidIndex(int index) {
        return index >= 0 && index < Extension.USER_DEFINED + 1;
    }
}
