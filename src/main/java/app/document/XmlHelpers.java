package app.document;

/**
 * Small helpers for writing WordprocessingML elements.
 */
public final class XmlHelpers {
    private XmlHelpers() {
    }

    /**
     * Writes an element without content; a value is written as its val attribute (of the
     * element's prefix), and fullEnd is passed on to endElement.
     */
    public static void writeEmptyElement(XmlWriter writer, String name, String value, boolean fullEnd) {
        writer.startElement(name);
        if (value != null) {
            int colon = name.indexOf(':');
            writer.writeAttribute(colon < 0 ? "val" : name.substring(0, colon + 1) + "val", value);
        }
        writer.endElement(fullEnd);
    }
}
