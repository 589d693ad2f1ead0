package app.core;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * XML helpers over the platform's parser, XSL transformer and XPath factories: parsing a source
 * or a string into a namespace-aware DOM, transforming a source, selecting nodes by XPath.
 */
public final class FactoryHolder {
    private FactoryHolder() {
    }

    /** Whether node is of the DOM node type (1 element, 3 text, 4 CDATA section, 6 entity ...). */
    public static boolean isNodeType(Node node, int type) {
        return node != null && node.getNodeType() == type;
    }

    /**
     * Parses src from its current position, namespace aware; without keepWhitespace text nodes of
     * white space only are dropped.
     */
    public static Document parseStream(ByteSource src, boolean keepWhitespace) throws ParserConfigurationException {
        try {
            Document document = newBuilder().parse(new InputStreamAdapter(src));
            if (!keepWhitespace) {
                dropWhitespace(document.getDocumentElement());
            }
            return document;
        } catch (SAXException | IOException e) {
            throw new WriteException("The XML data cannot be read: " + e.getMessage());
        }
    }

    /** Parses text as parseStream parses a source. */
    public static Document parseString(String text, boolean keepWhitespace) throws ParserConfigurationException {
        return parseStream(new BufferedByteSource(text.getBytes(StandardCharsets.UTF_8), false), keepWhitespace);
    }

    /**
     * Writes src, transformed by the XSL stylesheet in xslt, to output and moves output back to
     * its start; without a stylesheet src is copied unchanged.
     */
    public static void transform(ByteSource src, ByteSource xslt, ByteSource output) throws TransformerException {
        TransformerFactory factory = TransformerFactory.newInstance();
        Transformer transformer = xslt != null
                ? factory.newTransformer(new StreamSource(new InputStreamAdapter(xslt)))
                : factory.newTransformer();
        transformer.transform(new StreamSource(new InputStreamAdapter(src)), new StreamResult(new SinkStream(output)));
        output.setPosition(0L);
    }

    /**
     * The nodes the XPath expression selects from context, in document order; prefixes resolve
     * through namespaces (prefix to URI), which may be null.
     */
    public static ArrayList<Node> selectNodes(Element context, String expression, final Map<String, String> namespaces)
            throws XPathExpressionException {
        XPath xpath = XPathFactory.newInstance().newXPath();
        if (namespaces != null) {
            xpath.setNamespaceContext(new NamespaceContext() {
                @Override
                public String getNamespaceURI(String prefix) {
                    String uri = namespaces.get(prefix);
                    return uri != null ? uri : XMLConstants.NULL_NS_URI;
                }

                @Override
                public String getPrefix(String namespaceURI) {
                    for (Map.Entry<String, String> entry : namespaces.entrySet()) {
                        if (entry.getValue().equals(namespaceURI)) {
                            return entry.getKey();
                        }
                    }
                    return null;
                }

                @Override
                public Iterator<String> getPrefixes(String namespaceURI) {
                    ArrayList<String> prefixes = new ArrayList<>();
                    for (Map.Entry<String, String> entry : namespaces.entrySet()) {
                        if (entry.getValue().equals(namespaceURI)) {
                            prefixes.add(entry.getKey());
                        }
                    }
                    return prefixes.iterator();
                }
            });
        }
        NodeList list = (NodeList) xpath.evaluate(expression, context, XPathConstants.NODESET);
        ArrayList<Node> nodes = new ArrayList<>(list.getLength());
        for (int i = 0; i < list.getLength(); i++) {
            nodes.add(list.item(i));
        }
        return nodes;
    }

    private static DocumentBuilder newBuilder() throws ParserConfigurationException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.setExpandEntityReferences(false);
        return factory.newDocumentBuilder();
    }

    /** Removes the text nodes of white space only below node. */
    private static void dropWhitespace(Node node) {
        Node child = node.getFirstChild();
        while (child != null) {
            Node next = child.getNextSibling();
            if (child.getNodeType() == Node.TEXT_NODE && child.getNodeValue().trim().isEmpty()) {
                node.removeChild(child);
            } else if (child.getNodeType() == Node.ELEMENT_NODE) {
                dropWhitespace(child);
            }
            child = next;
        }
    }

    /** An output stream writing into a ByteSource. */
    private static final class SinkStream extends OutputStream {
        private final ByteSource target;

        SinkStream(ByteSource target) {
            this.target = target;
        }

        @Override
        public void write(int b) {
            target.write(new byte[] {(byte) b}, 0, 1);
        }

        @Override
        public void write(byte[] b, int off, int len) {
            target.write(b, off, len);
        }
    }
}
