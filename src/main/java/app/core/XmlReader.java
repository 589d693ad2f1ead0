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

    /** Moves past the declaration, comments and white space to the next start tag (or the end). */
    default void moveToContent() {
        while (getEventType() != 1 && getEventType() != 8) {
            next();
        }
    }

    /** Whether the reader stands on the start tag of the element named localName. */
    default boolean isStartElement(String localName) {
        return getEventType() == 1 && localName.equals(getLocalName());
    }

    /** Whether the reader stands on the end tag of the element named localName. */
    default boolean isEndElement(String localName) {
        return getEventType() == 2 && localName.equals(getLocalName());
    }

    /** Reads the start tag of the element named localName and moves to its first child node. */
    default void readStartElement(String localName) {
        moveToContent();
        if (!isStartElement(localName)) {
            throw new IllegalStateException("Element '" + localName + "' was not found.");
        }
        next();
    }

    /**
     * The markup of the node the reader stands on, the whole element with its content for a start
     * tag, and moves past it. Namespace URIs pass through converter when it is set. The element
     * declares the namespaces in scope, except those inScope holds already (prefix to URI; null
     * for none).
     */
    default String readOuterXml(app.util.NamespaceConverter converter, java.util.Map<String, String> inScope) {
        StringBuilder sb = new StringBuilder();
        int event = getEventType();
        if (event == 8) {
            throw new IllegalStateException("Unexpected end of the document.");
        }
        if (event != 1) {
            if (event == 5) {
                sb.append("<!--").append(getText()).append("-->");
            } else if (event == 12) {
                sb.append("<![CDATA[").append(getText()).append("]]>");
            } else if (event == 4 || event == 6) {
                sb.append(j.XmlStringWriter.escape(getText(), false));
            }
            next();
            return sb.toString();
        }
        java.util.ArrayDeque<Integer> declared = new java.util.ArrayDeque<>();
        int depth = 0;
        // A start tag is closed when the next node comes, as an empty tag when that is its end.
        boolean startTagOpen = false;
        do {
            if (startTagOpen) {
                sb.append(event == 2 ? "/>" : ">");
            }
            if (event == 1) {
                String prefix = getPrefix();
                sb.append('<').append(prefix == null || prefix.isEmpty() ? "" : prefix + ":").append(getLocalName());
                // The outer element declares everything in scope; nested ones only what they add.
                int count = getNamespaceCount();
                for (int i = depth == 0 ? 0 : declared.peek(); i < count; i++) {
                    String nsPrefix = getNamespacePrefix(i);
                    String uri = getNamespaceUriAt(i);
                    if (depth == 0 && inScope != null && uri.equals(inScope.get(nsPrefix == null ? "" : nsPrefix))) {
                        continue;
                    }
                    if (converter != null) {
                        uri = converter.convert(uri);
                    }
                    sb.append(nsPrefix == null || nsPrefix.isEmpty() ? " xmlns" : " xmlns:" + nsPrefix)
                            .append("=\"").append(j.XmlStringWriter.escape(uri, true)).append('"');
                }
                declared.push(count);
                for (int i = 0; i < getAttributeCount(); i++) {
                    String attributePrefix = getAttributePrefix(i);
                    String name = (attributePrefix == null || attributePrefix.isEmpty() ? "" : attributePrefix + ":")
                            + getAttributeLocalName(i);
                    String value = getAttributeValue(i);
                    // Without namespace processing the declarations come as attributes.
                    if (converter != null && (name.equals("xmlns") || name.startsWith("xmlns:"))) {
                        value = converter.convert(value);
                    }
                    sb.append(' ').append(name).append("=\"").append(j.XmlStringWriter.escape(value, true)).append('"');
                }
                startTagOpen = true;
                depth++;
                event = next();
                continue;
            } else if (event == 2) {
                if (!startTagOpen) {
                    String prefix = getPrefix();
                    sb.append("</").append(prefix == null || prefix.isEmpty() ? "" : prefix + ":").append(getLocalName()).append('>');
                }
                declared.pop();
                depth--;
            } else if (event == 5) {
                sb.append("<!--").append(getText()).append("-->");
            } else if (event == 12) {
                sb.append("<![CDATA[").append(getText()).append("]]>");
            } else if (event == 4 || event == 6) {
                sb.append(j.XmlStringWriter.escape(getText(), false));
            } else if (event == 8) {
                throw new IllegalStateException("Unexpected end of the document.");
            }
            startTagOpen = false;
            event = next();
        } while (depth > 0);
        return sb.toString();
    }

    /** A reader over the XML in source, positioned before the root element. */
    static XmlReader create(ByteSource source, boolean namespaceAware, boolean keepWhitespace) {
        return new PullXmlReader(source, namespaceAware, keepWhitespace);
    }

    /** A namespace-aware reader over the XML in source, standing on its root element. */
    static XmlReader open(ByteSource source) {
        XmlReader reader = create(source, true, false);
        reader.moveToContent();
        return reader;
    }
}
