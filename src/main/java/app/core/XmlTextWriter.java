package app.core;

import java.util.ArrayList;

/**
 * Writes XML text to a byte sink in a given encoding, escaping text and attribute values; with
 * formatting 1 nested elements are indented by indentation copies of indentChar per level.
 */
public class XmlTextWriter {
    /** The low-level write calls; this writer itself. */
    public final XmlTextWriter inner = this;
    /** 0 writes everything on one line, 1 indents nested elements. */
    public int formatting;
    /** Number of indentChar written per nesting level. */
    public int indentation = 2;
    public char indentChar = ' ';

    private final ByteSink stream;
    private final Encoding encoding;
    private final StringBuilder pending = new StringBuilder();
    private final ArrayList<String> openElements = new ArrayList<>();
    private String indentUnit = "  ";
    private boolean startTagOpen;
    private boolean hasContent;
    private boolean preambleWritten;

    public XmlTextWriter(ByteSink stream, Encoding encoding) {
        this.stream = stream;
        this.encoding = encoding;
    }

    /** Rethrows a writer failure as an IllegalStateException carrying it. */
    public static void rethrow(XmlWriteException ex) {
        throw new IllegalStateException(ex.getMessage(), ex);
    }

    public void setFormatting(int formatting) {
        this.formatting = formatting;
    }

    /** Applies changed indentation or indentChar values. */
    public void applySettings() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < indentation; i++) {
            sb.append(indentChar);
        }
        indentUnit = sb.toString();
    }

    /** Writes the XML declaration; standalone is the quoted value, or null to leave it out. */
    public void writeStartDocument(String standalone) {
        pending.append("<?xml version=\"1.0\" encoding=\"").append(encoding.charset.name()).append('"');
        if (standalone != null) {
            pending.append(" standalone=").append(standalone);
        }
        pending.append("?>");
    }

    public void writeDocType(String name, String systemId, String publicId, String subset) throws XmlWriteException {
        closeStartTag();
        newLine();
        pending.append("<!DOCTYPE ").append(name);
        if (publicId != null) {
            pending.append(" PUBLIC \"").append(publicId).append("\" \"").append(systemId == null ? "" : systemId).append('"');
        } else if (systemId != null) {
            pending.append(" SYSTEM \"").append(systemId).append('"');
        }
        if (subset != null) {
            pending.append(" [").append(subset).append(']');
        }
        pending.append('>');
    }

    public void writeStartElement(String localName) throws XmlWriteException {
        closeStartTag();
        newLine();
        pending.append('<').append(localName);
        openElements.add(localName);
        startTagOpen = true;
        hasContent = false;
    }

    public void writeAttribute(String localName, String value) throws XmlWriteException {
        writeAttributeString(localName, value);
    }

    public void writeAttributeString(String localName, String value) throws XmlWriteException {
        if (!startTagOpen) {
            throw new XmlWriteException("Attribute '" + localName + "' written outside a start tag.");
        }
        pending.append(' ').append(localName).append("=\"");
        escape(value == null ? "" : value, true);
        pending.append('"');
    }

    /** Writes escaped text content. */
    public void writeString(String text) throws XmlWriteException {
        closeStartTag();
        hasContent = true;
        escape(text, false);
    }

    /** Writes text as is, without escaping. */
    public void writeRaw(String text) throws XmlWriteException {
        closeStartTag();
        pending.append(text);
    }

    /** Ends the open element, as an empty-element tag when it has no content. */
    public void writeEndElement() throws XmlWriteException {
        String name = popElement();
        if (startTagOpen) {
            pending.append(" />");
            startTagOpen = false;
        } else {
            endTag(name);
        }
        hasContent = false;
    }

    /** Ends the open element, always with a separate end tag. */
    public void writeFullEndElement() throws XmlWriteException {
        String name = popElement();
        if (startTagOpen) {
            pending.append('>');
            startTagOpen = false;
            pending.append("</").append(name).append('>');
        } else {
            endTag(name);
        }
        hasContent = false;
    }

    /** Closes all open elements and writes out the text. */
    public void writeEndDocument() throws XmlWriteException {
        while (!openElements.isEmpty()) {
            writeEndElement();
        }
        flush();
    }

    /** Encodes the pending text into the stream. */
    public void flush() {
        if (!preambleWritten) {
            byte[] preamble = encoding.getPreamble();
            stream.write(preamble, 0, preamble.length);
            preambleWritten = true;
        }
        if (pending.length() > 0) {
            byte[] bytes = encoding.getBytes(pending.toString());
            stream.write(bytes, 0, bytes.length);
            pending.setLength(0);
        }
    }

    private String popElement() {
        if (openElements.isEmpty()) {
            throw new XmlWriteException("There was no XML start tag open.");
        }
        return openElements.remove(openElements.size() - 1);
    }

    private void endTag(String name) {
        if (!hasContent) {
            newLine();
        }
        pending.append("</").append(name).append('>');
    }

    private void closeStartTag() {
        if (startTagOpen) {
            pending.append('>');
            startTagOpen = false;
        }
    }

    private void newLine() {
        if (formatting != 1 || hasContent || (pending.length() == 0 && openElements.isEmpty())) {
            return;
        }
        pending.append("\r\n");
        for (int i = 0; i < openElements.size(); i++) {
            pending.append(indentUnit);
        }
    }

    private void escape(String text, boolean attribute) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<': pending.append("&lt;"); break;
                case '>': pending.append("&gt;"); break;
                case '&': pending.append("&amp;"); break;
                case '"':
                    pending.append(attribute ? "&quot;" : "\"");
                    break;
                case '\n':
                case '\r':
                case '\t':
                    if (attribute) {
                        pending.append("&#").append((int) c).append(';');
                    } else {
                        pending.append(c);
                    }
                    break;
                default:
                    pending.append(c);
            }
        }
    }
}
