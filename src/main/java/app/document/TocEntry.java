package app.document;

/**
 * An entry of an ePub table of contents: the page file it points at (null for the single page),
 * the fragment inside it (or null), its level (1 the top) and its label (or null).
 */
public final class TocEntry {
    public final String href;
    public final String fragment;
    public final int level;
    public final String label;

    public TocEntry(String href, String fragment, int level, String label) {
        this.href = href;
        this.fragment = fragment;
        this.level = level;
        this.label = label;
    }
}
