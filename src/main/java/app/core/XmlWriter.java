package app.core;

/**
 * A streaming XML writer in the style of StAX: elements, attributes and text are written in
 * document order.
 */
public interface XmlWriter {
    Object getProperty(String name);

    void writeStartElement(String localName) throws XmlWriterException;

    /** Starts an element with a prefix, local name and namespace. */
    void writeQualifiedStartElement(String prefix, String localName, String namespaceUri) throws XmlWriterException;

    void writeEmptyElement(String localName) throws XmlWriterException;

    void writeEndElement();

    void writeAttribute(String localName, String value) throws XmlWriterException;

    /** Writes an attribute with a prefix, namespace and local name. */
    void writeQualifiedAttribute(String prefix, String namespaceUri, String localName, String value) throws XmlWriterException;

    void writeNamespace(String prefix, String namespaceUri);

    void writeDefaultNamespace(String namespaceUri);

    void writeCharacters(String text);

    void writeChars(char[] chars, int offset, int length);

    void writeCData(String text);

    void writeComment(String text);

    void writeEntityRef(String name) throws XmlWriterException;

    void writeProcessingInstruction(String target, String data);

    void writeDTD(String dtd);

    void writeEndDocument();

    void flush();

    void close();
}
