package app.core;

import app.util.NamespaceConverter;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A piece of XML markup kept as text (such as an extension element read and not understood), which
 * can be written out again with its namespace URIs converted.
 */
public class MarkupFragment {
    private final String content;
    /** Namespace declarations (prefix to URI) the markup uses without declaring them, or null. */
    private final Map<String, String> namespaces;
    private final boolean keepWhitespace;

    public MarkupFragment(String content, Map<String, String> namespaces, boolean keepWhitespace) {
        this.content = content == null ? "" : content;
        this.namespaces = namespaces;
        this.keepWhitespace = keepWhitespace;
    }

    public String getContent() {
        return content;
    }

    /**
     * The markup written anew, node by node: namespace declarations pass through converter when it
     * is set, and the undeclared namespaces are declared on each top-level element unless inScope
     * (prefix to URI, or null) holds them already.
     */
    public String serialize(NamespaceConverter converter, Map<String, String> inScope) {
        // The markup is wrapped in one root so that a fragment of several elements parses.
        byte[] bytes = ("<fragment>" + content + "</fragment>").getBytes(StandardCharsets.UTF_8);
        // Without namespace processing, prefixed names stay as written and declarations are attributes.
        XmlReader reader = XmlReader.create(new BufferedByteSource(bytes, false), false, keepWhitespace);
        reader.readStartElement("fragment");
        StringBuilder sb = new StringBuilder();
        while (!reader.isEndElement("fragment")) {
            boolean element = reader.getEventType() == 1;
            String markup = reader.readOuterXml(converter, inScope);
            if (element && namespaces != null) {
                markup = declare(markup, converter, inScope);
            }
            sb.append(markup);
        }
        return sb.toString();
    }

    /** Adds the declarations of namespaces the element neither declares nor finds in inScope. */
    private String declare(String markup, NamespaceConverter converter, Map<String, String> inScope) {
        int end = markup.indexOf('>');
        if (markup.charAt(end - 1) == '/') {
            end--;
        }
        String startTag = markup.substring(0, end);
        StringBuilder declarations = new StringBuilder();
        for (Map.Entry<String, String> namespace : namespaces.entrySet()) {
            String name = namespace.getKey().isEmpty() ? "xmlns" : "xmlns:" + namespace.getKey();
            if (startTag.contains(" " + name + "=") || (inScope != null
                    && namespace.getValue().equals(inScope.get(namespace.getKey())))) {
                continue;
            }
            String uri = converter != null ? converter.convert(namespace.getValue()) : namespace.getValue();
            declarations.append(' ').append(name).append("=\"").append(j.XmlStringWriter.escape(uri, true)).append('"');
        }
        return startTag + declarations + markup.substring(end);
    }
}
