package app.document;

import app.core.Encoding;

/**
 * The options of an HTML-based save (such as ePub): the page encoding and media type, how the
 * content is split into pages and what the pages hold.
 */
public class SaveOptions implements Cloneable {
    /** The encoding pages are written in. */
    public Encoding encoding = Encoding.getInstance();
    /** The media type of the pages; "application/xhtml+xml" writes XHTML. */
    public String mediaType = "text/html";
    /**
     * Where the content goes: 0 one page collected in one buffer; otherwise pages saved as
     * resources through the saving callback.
     */
    public int exportMode;
    /**
     * The deepest heading level the table of contents collects (TocCollector); deeper entries are
     * left out.
     */
    public int pageWidth = 3;
    /** Whether the content is exported at all. */
    public boolean enableExport = true;
    /** Whether images are written into the pages instead of files of their own. */
    public boolean inlineImages;
    /** Whether the document structure (paragraphs) is kept in the markup. */
    public boolean keepStructure;
    /** Whether pages start with the XML declaration and the document type. */
    public boolean writeHeader;
    /** Whether each page of the layout becomes a page of its own. */
    public boolean exportPages;
    /** Whether the markup keeps what an import needs to rebuild the document (-aw- properties). */
    public boolean roundTrip;
    /** Whether the pages are written for an ePub book (-epub- properties). */
    public boolean epub;

    /** The format the options save in, such as 101 for a PNG image; 0 when the saver decides. */
    public int saveFormat;

    public SaveOptions() {
    }

    /** Options for saving in the given format, such as 101 for a PNG image or 104 for a JPEG one. */
    public SaveOptions(int saveFormat) {
        this.saveFormat = saveFormat;
    }

    /** A copy of these options, so a saver can change them without touching the caller's. */
    public SaveOptions copy() {
        try {
            return (SaveOptions) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
