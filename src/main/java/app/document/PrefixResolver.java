package app.document;

import org.w3c.dom.Document;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.InputSource;

/**
 * Reads an XML fragment whose namespace prefixes are declared elsewhere (such as a VML shape
 * type definition using v: and o:): load wraps it in a root element that declares every known
 * prefix and parses it.
 */
public final class PrefixResolver {
    /** The XML text to read. */
    public final String text;
    /** The known prefixes and their namespace URIs. */
    public final HashMap<String, String> namespaces;
    /** The parsed fragment under its wrapping root, once load has run. */
    public Document document;

    public PrefixResolver(String text, HashMap<String, String> namespaces) {
        this.text = text;
        this.namespaces = namespaces;
    }

    /** Parses the text; a malformed fragment is an error. */
    public void load() {
        StringBuilder xml = new StringBuilder("<root");
        for (Map.Entry<String, String> ns : namespaces.entrySet()) {
            xml.append(" xmlns:").append(ns.getKey()).append("=\"").append(ns.getValue()).append('"');
        }
        xml.append('>').append(text).append("</root>");
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            DocumentBuilder builder = factory.newDocumentBuilder();
            document = builder.parse(new InputSource(new StringReader(xml.toString())));
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the XML fragment.", e);
        }
    }
}
