/*
 * Loads the reader's tree when it has no document yet, then reads only the first element under the
 * document element, rounding its non-empty o:spt value into shape attribute 912; any later
 * elements are never looked at.
 */
package app.document;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads a loaded VML shape type definition into a shape builder: the shape type number (o:spt)
 * becomes attribute 912.
 */
public final class ShapeParser {
    public static final String OFFICE_NS = "urn:schemas-microsoft-com:office:office";

    private ShapeParser() {
    }

    public static void parse(NamespaceReader reader, ShapeBuilder builder) {
        PrefixResolver resolver = reader.getTree();
        if (resolver.document == null) {
            resolver.load();
        }
        for (Node n = resolver.document.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                String spt = ((Element) n).getAttributeNS(OFFICE_NS, "spt");
                if (spt != null && !spt.isEmpty()) {
                    // For example, "75.6" rounds to 76; text that is not a number throws
                    // NumberFormatException.
                    builder.setShapeAttribute(912, (int) Math.round(Double.parseDouble(spt)));
                }
                return;
            }
        }
    }
}
