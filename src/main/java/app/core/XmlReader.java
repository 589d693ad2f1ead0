package app.core;

/**
 * A pull reader of XML events, in the style of StAX: next() moves to the next event and the
 * getters describe the current one.
 */
public interface XmlReader {
    Object getProperty(String name);

    /** Moves to the next event and returns its type. */
    int next();

    boolean hasNext();

    int getEventType();

    String getLocalName();

    String getNamespaceURI();

    String getPrefix();

    String getText();

    /** The text content of the current element, when it holds only text. */
    String getElementText();

    boolean isWhiteSpace();

    String getVersion();

    int getAttributeCount();

    String getAttributeLocalName(int index);

    String getAttributeNamespace(int index);

    String getAttributePrefix(int index);

    String getAttributeValue(int index);

    /** The value of the named attribute of the current element, or null. */
    String getAttributeValueByName(String namespace, String localName);

    int getNamespaceCount();

    String getNamespacePrefix(int index);

    String getNamespaceUriAt(int index);

    void close();

    /**
     * Moves to the next child element of the element named parentName, skipping text and the
     * children's own content; false once parentName's end tag (or the end of input) is reached.
     * With depth above 0 only an end tag at that nesting depth ends the parent; 0 takes the first
     * end tag named parentName.
     */
    boolean nextChild(String parentName, int depth);

    /**
     * Moves to the next attribute of the current element, so that getLocalName and getValue
     * describe it; false after the last one, leaving the reader on the element again.
     */
    boolean nextAttribute();

    /** The value of the attribute nextAttribute moved to. */
    String getValue();

    /** The value of the current element's attribute localName, or defaultValue when absent. */
    String getAttribute(String localName, String defaultValue);

    /** A reader over the XML in source, positioned before the root element. */
    static XmlReader create(ByteSource source, boolean namespaceAware, boolean keepWhitespace) {
        return new PullXmlReader(source, namespaceAware, keepWhitespace);
    }
}
