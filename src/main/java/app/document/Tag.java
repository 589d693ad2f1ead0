package app.document;

/**
 * An open tag of the markup being imported: its name and its attribute values, in document
 * order.
 */
public interface Tag {
    /** The tag name, such as "p" or "span". */
    String name();

    /** True when the tag has no content (an empty element). */
    boolean isEmpty();

    /** The tag's attribute values in document order, such as its class name first. */
    String[] attributes();
}
