package app.document;

import app.core.StyleCollection;

/**
 * The content model of a document window: the tables it shares, such as its list table and its
 * styles.
 */
public class DocumentModel {
    /** The document's list definitions, list overrides and picture bullets. */
    public ListTable listTable = new ListTable();
    /** The document's styles; the host window shares this collection. */
    public final StyleCollection styles = new StyleCollection();

    /** Style indexes below this are left to built-in styles, whose index is their identifier. */
    public static final int FIRST_USER_ID = 100;

    /**
     * The style with the given built-in identifier (such as 1 for Heading 1 or 65 for Default
     * Paragraph Font), or null; with create, a missing one is made and added. Built-in styles
     * keep their identifier as index and get their name from it when written.
     */
    public Extension getStyle(int identifier, boolean create) {
        for (Extension style : styles.items) {
            if (style.identifier == identifier) {
                return style;
            }
        }
        if (!create) {
            return null;
        }
        // Default Paragraph Font (65), Hyperlink, FollowedHyperlink, Strong and Emphasis (85 to
        // 88) are character styles; the others used here are paragraph styles.
        int type = identifier == 65 || (identifier >= 85 && identifier <= 88) ? 2 : 1;
        Extension style = Extension.create(type, identifier, identifier, "");
        style.prepare();
        addStyle(style);
        return style;
    }

    /**
     * The style with the given name (case ignored), or null; with create, a missing one is made:
     * the built-in style of that name, else a user paragraph style.
     */
    public Extension getStyleByName(String name, boolean create) {
        Extension style = styles.findByName(name, true);
        if (style != null || !create) {
            return style;
        }
        int identifier = StyleNames.idOf(name);
        if (identifier != StyleNames.NONE) {
            return getStyle(identifier, true);
        }
        style = Extension.create(1, nextStyleId(), Extension.USER_DEFINED, name);
        style.prepare();
        addStyle(style);
        return style;
    }

    /**
     * An index no style uses yet, above the built-in range.
     *
     * @throws IllegalStateException when the style sheet is full
     */
    public int nextStyleId() {
        int next = FIRST_USER_ID;
        for (Extension style : styles.items) {
            next = Math.max(next, style.id + 1);
        }
        if (next >= Extension.USER_DEFINED) {
            throw new IllegalStateException("The document has too many styles.");
        }
        return next;
    }

    /** Adds a style at the end of the style sheet. */
    public void addStyle(Extension style) {
        styles.add(style, null);
    }
}
