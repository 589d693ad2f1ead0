package app.document;

import java.util.ArrayList;

/**
 * Collects the table of contents of an ePub while its pages are written: the page writer
 * reports each heading, which is kept with the page it is on unless it is too deep.
 */
public final class TocCollector {
    /** The deepest level kept. */
    public final int maxLevel;
    /** The writer of the pages; the page it is writing is the one an entry points at. */
    public PageWriter writer;
    public ArrayList<TocEntry> tocEntries = new ArrayList<>();

    public TocCollector(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    /** Keeps a heading of the page being written, unless its level is deeper than maxLevel. */
    public void add(int level, String label, String fragment) {
        if (level > maxLevel) {
            return;
        }
        tocEntries.add(new TocEntry(writer.pageName, fragment, level, label));
    }
}
