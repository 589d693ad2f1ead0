package app.document;

/**
 * A source of the parts an XML reader looks up while it loads a document: the namespace prefix
 * resolver, and attribute tables, shapes, formatters and binary data registered by path.
 */
public interface NamespaceSource {
    PrefixResolver getResolver();

    /** The attribute table registered under path, or null. */
    AttributeTable getTable(String path);

    /** The shape registered under path, or null. */
    Shape getShape(String path);

    /** The formatter registered under path, or null. */
    IndexedFormatter getFormatter(String path);

    boolean isEnabled();

    void setEnabled(boolean value);

    /** The absolute URI for path, or null when it cannot be resolved. */
    String resolveUri(String path);

    /** The document being loaded, or null. */
    DocumentPart getDocument();

    void register(String path, Shape image);

    void unregister(Shape image);

    void registerTable(String path, AttributeTable properties);

    boolean contains(String path);

    boolean containsShape(Shape image);

    /** The data stored under path, or null. */
    byte[] getBytes(String path);

    /** Drops every registration. */
    void clear();
}
