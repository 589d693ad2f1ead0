package app.document;

import app.core.ByteSink;
import app.core.IndentingXmlWriter;

import java.util.ArrayList;

/**
 * Writes an HTML or XHTML page through an XML writer (xml): the document start, elements opened
 * and closed in order, and the end of the page. With the XHTML media type the root element gets
 * the XHTML namespace; with writeHeader the page starts with the XML declaration and doctype.
 */
public class HtmlWriter extends WriterBase {
    public static final String XHTML_MEDIA_TYPE = "application/xhtml+xml";

    /** The writer of the markup; text and attributes of the open element are written through it. */
    public final IndentingXmlWriter xml;
    public final SaveOptions options;
    /** The writer of run styles into the page's spans, or null when the page writes none. */
    public BasicRunWriter runWriter;
    /** The kind (startElement's) of each open element, innermost last. */
    private final ArrayList<Integer> openKinds = new ArrayList<>();

    public HtmlWriter(ByteSink stream, SaveOptions options) {
        this.options = options;
        this.xml = new IndentingXmlWriter(stream, options.encoding, false);
    }

    /** Whether the page is XHTML rather than HTML. */
    public boolean isXhtml() {
        return XHTML_MEDIA_TYPE.equals(options.mediaType);
    }

    /** Starts the page: the header when asked for, then the root element. */
    public void startDocument(String rootName) {
        boolean xhtml = isXhtml();
        if (options.writeHeader) {
            if (xhtml) {
                xml.writeDeclaration();
                xml.writeDtd(rootName, "-//W3C//DTD XHTML 1.1//EN", "http://www.w3.org/TR/xhtml11/DTD/xhtml11.dtd");
            } else {
                xml.writeDtd(rootName, "-//W3C//DTD HTML 4.01//EN", "http://www.w3.org/TR/html4/strict.dtd");
            }
        }
        startElement(rootName, 0);
        if (xhtml) {
            xml.writeAttributeText("xmlns", "http://www.w3.org/1999/xhtml");
        }
    }

    /**
     * Opens an element. Kind 0 is an element with content, closed with an end tag even when
     * empty (as "title" or "p"); kind 1 an empty element closed in its start tag (as "img").
     */
    @Override
    public void startElement(String name, int kind) {
        xml.startElement(name);
        openKinds.add(kind);
        handle.element = new ElementInfo(name, kind, (ElementInfo) handle.element);
    }

    /** Closes the innermost open element as its kind asks. */
    @Override
    public void endElement() {
        openKinds.remove(openKinds.size() - 1);
        // The kind the element has now: a writer may make an element empty before closing it.
        int kind = ((ElementInfo) handle.element).kind;
        xml.endElement(kind == 0);
        handle.element = ((ElementInfo) handle.element).parent;
    }

    @Override
    public void writeAttribute(String name, String value) {
        xml.writeAttributeText(name, value);
        ((ElementInfo) handle.element).attributes.add(new XmlAttribute(name, value));
    }

    @Override
    public void writeText(String text) {
        xml.writeText(text);
    }

    @Override
    public void writeMarkup(String markup, boolean indent) {
        xml.writeMarkup(markup, indent);
    }

    /** Closes the elements still open and writes out the page. */
    public void finish() {
        while (!openKinds.isEmpty()) {
            endElement();
        }
        xml.finish();
    }
}
