package app.document;

/**
 * An XML element writer that also writes attributes of the start tag being written.
 */
public class XmlElementWriter extends j.XmlStringWriter {
    /** Writes an attribute of the open start tag. */
    public void M(String name, String value) {
        if (!startTagOpen) {
            throw new IllegalStateException("An attribute can only follow a start tag.");
        }
        out.append(' ').append(name).append("=\"").append(escape(value, true)).append('"');
    }
}
