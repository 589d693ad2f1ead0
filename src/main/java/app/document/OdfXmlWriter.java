package app.document;

/**
 * The XML writer of an OpenDocument content part. Start tags are opened with E0, given
 * attributes with H0 and closed explicitly with E(">", false); D0 writes an end tag by name.
 */
public class OdfXmlWriter extends XmlElementWriter {
    /** Opens a start tag; it stays open for attributes until E(">", false). */
    public void E0(String name) {
        t(name);
    }

    /** Writes an attribute of the open start tag; a null value writes nothing. */
    public void H0(String name, String value) {
        if (value != null) {
            M(name, value);
        }
    }

    /**
     * Writes text as is, or escaped when escape is set. A text starting with ">" closes the open
     * start tag.
     */
    public void E(String text, boolean escape) {
        if (startTagOpen && text.startsWith(">")) {
            startTagOpen = false;
        }
        out.append(escape ? escape(text, false) : text);
    }

    /** Writes the end tag of the innermost element, which must be the named one. */
    public void D0(String name) {
        String open = this.open.peek();
        if (!name.equals(open)) {
            throw new IllegalStateException("End tag " + name + " does not match " + open);
        }
        l(true);
    }
}
