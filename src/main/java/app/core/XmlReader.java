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
}
