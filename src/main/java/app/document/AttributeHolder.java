package app.document;

/**
 * An attribute value that knows the format it is set in, such as a cell's borders or shading
 * set through a document writer.
 */
public class AttributeHolder {
    /** The format the value belongs to; set when the value is stored. */
    public NodeLayout host;
}
