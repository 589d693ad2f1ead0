package app.document;

/**
 * The options a layout engine works with.
 */
public final class LayoutOptions {
    /** The version of the layout rules to follow; 0 for none. */
    public int targetVersion;
    /** Whether a column break in an empty paragraph still gets a paragraph of its own under an earlier version's rules. */
    public boolean breakParagraphs;

    /** Whether the rules of an earlier version (a target version of 12 or less) apply. */
    public boolean isCompat() {
        return targetVersion != 0 && targetVersion <= 12;
    }

    /** Whether the earlier version's rules still give a column break its own paragraph. */
    public boolean isAllowed() {
        return breakParagraphs;
    }
}
