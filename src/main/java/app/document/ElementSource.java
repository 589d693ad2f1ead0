package app.document;

import app.core.Encoding;

/**
 * Options for loading a document: the text encoding to read it in, or null to use the default.
 */
public class ElementSource {
    public Encoding encoding;
    /** The format to read the document as (50 HTML, 62 plain text, 65 XML); 0 to detect it. */
    public int loadFormat;

    public ElementSource() {
    }

    /** Options with the values of other; the defaults when other is null. */
    public ElementSource(ElementSource other) {
        if (other != null) {
            this.encoding = other.encoding;
            this.loadFormat = other.loadFormat;
        }
    }
}
