package app.document;

/**
 * A writer of markup that keeps a handle on the element it has open, through which that
 * element is closed.
 */
public abstract class WriterBase {
    public final ShapeHandle handle = new ShapeHandle(this);

    /**
     * Opens an element inside the open one and makes it the handle's element. Kind 0 is closed
     * with an end tag, kind 1 in its start tag.
     */
    public abstract void startElement(String name, int kind);

    /** Closes the innermost open element. */
    public abstract void endElement();

    /** Writes an attribute of the open element, escaping its value. */
    public abstract void writeAttribute(String name, String value);

    /** Writes text, escaping the characters markup gives a meaning to. */
    public abstract void writeText(String text);

    /** Writes markup as it is: line by line with indentation when indent, else unchanged. */
    public abstract void writeMarkup(String markup, boolean indent);
}
