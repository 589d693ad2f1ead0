package app.document;

import java.util.ArrayList;

/**
 * The writer of an ePub's NCX table of contents (OEBPS/name.ncx): its head, title and author and
 * the navigation map built from the collected toc entries.
 */
public final class NcxWriter extends EpubNcxWriter {
    public final ArrayList<TocEntry> tocEntries;
    /** The book's unique identifier, the same as the package's uid. */
    public final String identifier;
    /** The page an entry without href points at: the single-page file. */
    public String htmlFileName;
    /** The navigation points written so far; each gets the next number in its id. */
    private int navPointCount;

    public NcxWriter(String documentName, ExportContext context, ArrayList<TocEntry> tocEntries, String identifier) {
        super(EpubNcxWriter.buildNcxPath(documentName, false), documentName, context);
        this.tocEntries = tocEntries;
        this.identifier = identifier;
    }

    /** Writes an element holding its text in a text child, as docTitle and docAuthor do. */
    public void writeTitledElement(String name, String text) {
        startElement(name);
        startElement("text");
        writeText(text == null ? "" : text);
        endElement(true);
        endElement(false);
    }

    /**
     * Starts a navigation point with its play order, label and target; the caller ends it after
     * its nested points.
     */
    public void writeNavPoint(int playOrder, String label, String src) {
        navPointCount++;
        startElement("navPoint");
        writeAttribute("id", "navPoint-" + navPointCount);
        writeAttribute("playOrder", Integer.toString(playOrder));
        startElement("navLabel");
        startElement("text");
        writeText(label == null ? "" : label);
        endElement(true);
        endElement(false);
        startElement("content");
        writeAttribute("src", src);
        endElement(false);
    }
}
