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
    /** The people (authors of comments and revisions) of the document's people part. */
    public final PeopleList people = new PeopleList();
    /** The document's sections, whose children EntryList counts as index entries. */
    public final SectionList sectionList = new SectionList();

    /** Style indexes below this are left to built-in styles, whose index is their identifier. */
    public static final int FIRST_USER_ID = StyleCollection.FIRST_USER_ID;

    /**
     * The style with the given built-in identifier (such as 1 for Heading 1 or 65 for Default
     * Paragraph Font), or null; with create, a missing one is made and added.
     */
    public Extension getStyle(int identifier, boolean create) {
        return styles.findOrCreateStyle(identifier, create);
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
        return styles.nextStyleId();
    }

    /** Adds a style at the end of the style sheet. */
    public void addStyle(Extension style) {
        styles.addStyle(style);
    }
}
