package app.document;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * The text of an XML node as an XPath string value gives it: an element's or document's text
 * content, an attribute's or text node's value.
 */
public final class XmlNodeText {
    private XmlNodeText() {
    }

    /** The node's text, or null for a node without one (such as a document type). */
    public static String getText(Node node) {
        if (node.getNodeType() == Node.DOCUMENT_NODE) {
            Node root = ((Document) node).getDocumentElement();
            return root == null ? "" : root.getTextContent();
        }
        return node.getTextContent();
    }
}
