package app.document;

import app.core.ByteSink;
import app.core.DateFormatter;
import app.core.DateValue;
import app.core.IndentingXmlWriter;
import app.core.PackagePart;
import app.core.WriterSettings;
import java.util.ArrayList;

/**
 * The XML writer of a document part, an IndentingXmlWriter that also writes DrawingML path points.
 * A writer of a package part also knows the part, the compliance it writes (0 ECMA-376, 1 ISO
 * transitional, 2 ISO strict) and the Word version, and writes the WordprocessingML forms of
 * values (elements with a val attribute, on/off elements, the namespace declarations).
 */
public class XmlWriter extends IndentingXmlWriter {
    /** The package part written into; null for a writer of a plain stream. */
    public PackagePart part;
    public int compliance;
    /** The Word version written for, such as 15 or 16; 0 for none in particular. */
    public int version;
    public WriterSettings settings;
    public OoxmlNamespaces namespaces;
    /** The revision save id of the paragraph being written. */
    public String rsid;
    /** The strings collected for the part being written; created on first use. */
    public ArrayList<String> stringList;

    public XmlWriter(ByteSink outStream, boolean prettyPrint) {
        super(outStream, prettyPrint);
    }

    /** A writer of the package part's stream. */
    public XmlWriter(PackagePart part, boolean prettyPrint, int compliance, int version, WriterSettings settings) {
        super(part.stream, prettyPrint);
        this.part = part;
        this.compliance = compliance;
        this.version = version;
        this.settings = settings;
        this.namespaces = new OoxmlNamespaces(compliance == 2);
    }

    /** The prefix of a qualified name with its colon (such as "w:"), or "" for none. */
    private static String prefixOf(String qualifiedName) {
        int colon = qualifiedName.indexOf(':');
        return colon < 0 ? "" : qualifiedName.substring(0, colon + 1);
    }

    public void writeIntAttribute(String name, int value) {
        writeAttribute(name, Integer.toString(value));
    }

    /** Declares the namespace prefix (xmlns:prefix); an empty prefix declares the default namespace. */
    public void writeNamespace(String prefix, String uri) {
        writeAttributeText(prefix == null || prefix.isEmpty() ? "xmlns" : "xmlns:" + prefix, uri);
    }

    /** Writes the bytes as a base64 attribute; null bytes write none. */
    public void writeValueAttribute(String name, byte[] value) {
        if (value != null) {
            writeAttribute(name, app.core.PrintUtils.encodeBase64(value));
        }
    }

    /** Writes a date attribute in the W3C form; an unset date (year 1 and below) writes none. */
    public void writeDate(String name, DateValue date) {
        if (date != null && !date.equals(DateValue.minValue)) {
            writeAttribute(name, date.format("yyyy-MM-dd'T'HH:mm:ss'Z'"));
        }
    }

    /** Writes an on/off attribute as "1" when it is on; off is the default and is left out. */
    public void writeOnOffAttribute(String name, boolean value) {
        if (value) {
            writeAttribute(name, "1");
        }
    }

    /** Writes an empty on/off element (such as &lt;w:gutterAtTop/&gt;) when the value is on. */
    public void writeBooleanAttribute(String name, boolean value) {
        if (value) {
            startElement(name);
            endElement(false);
        }
    }

    /** As writeBooleanAttribute; a null value writes nothing. */
    public void writeBooleanAttribute(String name, Boolean value) {
        if (value != null) {
            writeBooleanAttribute(name, value.booleanValue());
        }
    }

    /** Writes an element whose val attribute (of the element's prefix) is "1" or "0". */
    public void writeBooleanElement(String name, boolean value) {
        startElement(name);
        writeAttribute(prefixOf(name) + "val", value ? "1" : "0");
        endElement(false);
    }

    /** Writes an element with the value in its val attribute; an empty or null value writes none. */
    public void writeAttributeValue(String name, String value) {
        if (value != null && !value.isEmpty()) {
            startElement(name);
            writeAttribute(prefixOf(name) + "val", value);
            endElement(false);
        }
    }

    /** Writes an element with the number in its val attribute. */
    @Override
    public void writeIntElement(String name, int value) {
        startElement(name);
        writeAttribute(prefixOf(name) + "val", Integer.toString(value));
        endElement(false);
    }

    /** Writes an element with the number in its val attribute when the number is not 0. */
    public void writeIntValue(String name, int value) {
        if (value != 0) {
            writeIntElement(name, value);
        }
    }

    /**
     * Starts the element with those of the attributes (name, value pairs) that have a value; when
     * none has one, nothing is written and false is returned, else the element is left open.
     */
    public boolean startElementWithAttributes(String name, Object... attributes) {
        boolean any = false;
        for (int i = 1; i < attributes.length; i += 2) {
            if (hasValue(attributes[i])) {
                any = true;
                break;
            }
        }
        if (!any) {
            return false;
        }
        startElement(name);
        for (int i = 0; i + 1 < attributes.length; i += 2) {
            if (hasValue(attributes[i + 1])) {
                writeAttribute((String) attributes[i], String.valueOf(attributes[i + 1]));
            }
        }
        return true;
    }

    private static boolean hasValue(Object value) {
        return value != null && !(value instanceof String && ((String) value).isEmpty());
    }

    /** Whether the markup compatibility and Word 2010+ namespaces are written (not for ECMA-376). */
    public boolean hasExtraNamespaces() {
        return compliance != 0;
    }

    /** Declares the markup compatibility namespace. */
    public void writeCompatNamespaces() {
        writeAttributeText("xmlns:mc", "http://schemas.openxmlformats.org/markup-compatibility/2006");
    }

    /** Declares the Word 2010 and Word 2012 namespaces. */
    public void writeWordNamespaces() {
        writeAttributeText("xmlns:w14", "http://schemas.microsoft.com/office/word/2010/wordml");
        if (version == 0 || version >= 15) {
            writeAttributeText("xmlns:w15", "http://schemas.microsoft.com/office/word/2012/wordml");
        }
    }

    /** Declares the namespaces of the later Word versions (comment ids, symbol extensions). */
    public void writeWord2010Namespaces() {
        if (version >= 16) {
            writeAttributeText("xmlns:w16cid", "http://schemas.microsoft.com/office/word/2016/wordml/cid");
            writeAttributeText("xmlns:w16se", "http://schemas.microsoft.com/office/word/2015/wordml/symex");
        }
        if (version >= 17) {
            writeAttributeText("xmlns:w16cex", "http://schemas.microsoft.com/office/word/2018/wordml/cex");
        }
    }

    /** Writes mc:Ignorable with the later-version prefixes declared, with wp14 when drawing is set. */
    public void writeIgnorable(boolean drawing) {
        StringBuilder prefixes = new StringBuilder("w14");
        if (version == 0 || version >= 15) {
            prefixes.append(" w15");
        }
        if (version >= 16) {
            prefixes.append(" w16se w16cid");
        }
        if (version >= 17) {
            prefixes.append(" w16cex");
        }
        if (drawing) {
            prefixes.append(" wp14");
        }
        writeAttributeText("mc:Ignorable", prefixes.toString());
    }

    /** Declares the relationships and WordprocessingML namespaces, with the later ones when written. */
    public void writeDefaultNamespaces() {
        if (hasExtraNamespaces()) {
            writeCompatNamespaces();
        }
        writeAttributeText("xmlns:r", namespaces.relationshipsUri());
        writeAttributeText("xmlns:w", namespaces.wordprocessingUri());
        if (hasExtraNamespaces()) {
            writeWordNamespaces();
            writeWord2010Namespaces();
            writeIgnorable(false);
        }
    }

    /** Starts a part: the declaration (standalone), the root element and the namespaces its content uses. */
    public void startRootElement(String name) {
        startDocument(true);
        startElement(name);
        if (hasExtraNamespaces()) {
            writeCompatNamespaces();
        }
        writeAttributeText("xmlns:o", "urn:schemas-microsoft-com:office:office");
        writeAttributeText("xmlns:r", namespaces.relationshipsUri());
        writeAttributeText("xmlns:m", namespaces.mathUri());
        writeAttributeText("xmlns:v", "urn:schemas-microsoft-com:vml");
        writeAttributeText("xmlns:w10", "urn:schemas-microsoft-com:office:word");
        writeAttributeText("xmlns:w", namespaces.wordprocessingUri());
        writeAttributeText("xmlns:wp", "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing");
        if (hasExtraNamespaces()) {
            writeAttributeText("xmlns:wp14", "http://schemas.microsoft.com/office/word/2010/wordprocessingDrawing");
            writeAttributeText("xmlns:wpg", "http://schemas.microsoft.com/office/word/2010/wordprocessingGroup");
            writeAttributeText("xmlns:wps", "http://schemas.microsoft.com/office/word/2010/wordprocessingShape");
            writeWordNamespaces();
            writeWord2010Namespaces();
            writeIgnorable(true);
        }
    }

    /** Ends the elements still open and the document, and flushes the part's stream. */
    public void close() {
        endDocument();
    }

    /** Writes a number attribute in invariant digits (such as "350.5"). */
    public void writeNumberAttribute(String name, double value) {
        writeAttribute(name, DateFormatter.formatDouble(value));
    }

    /** Writes the attribute when it has a value; a null value writes none. */
    public void writeOptionalAttribute(String name, String value) {
        if (value != null) {
            writeAttribute(name, value);
        }
    }

    /**
     * Starts a revision mark element (such as w:customXmlInsRangeStart) with its id, author and
     * date; the caller ends it.
     */
    public void writeRevisionMarker(String name, int id, String author, DateValue date) {
        startElement(name);
        writeIntAttribute(prefixOf(name) + "id", id);
        writeOptionalAttribute(prefixOf(name) + "author", author);
        writeDate(prefixOf(name) + "date", date);
    }

    /** Writes an a:pt element with the point's x and y. */
    public void writePoint(PathPoint point) {
        startElement("a:pt");
        writeAttribute("x", Integer.toString(point.x.value));
        writeAttribute("y", Integer.toString(point.y.value));
        endElement(false);
    }
}
