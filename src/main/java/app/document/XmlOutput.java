package app.document;

import app.core.ByteSink;
import app.core.Encoding;

import j.XmlStringWriter;

import java.util.ArrayDeque;

/**
 * A forward-only XML writer into a byte sink: elements, attributes and text, escaped and encoded
 * with the given encoding, optionally after an XML declaration and with indentation.
 */
public abstract class XmlOutput {
    public final ByteSink stream;
    public final Encoding encoding;
    public final boolean indent;
    public final boolean writeDeclaration;
    private final ArrayDeque<String> open = new ArrayDeque<>();
    /** Whether the last start tag still waits for its closing bracket. */
    private boolean startTagOpen;
    private boolean started;
    private boolean hasChildElements;

    protected XmlOutput(ByteSink stream, Encoding encoding, boolean indent, boolean writeDeclaration) {
        this.stream = stream;
        this.encoding = encoding;
        this.indent = indent;
        this.writeDeclaration = writeDeclaration;
    }

    private void raw(String s) {
        if (!started) {
            started = true;
            byte[] preamble = encoding.getPreamble();
            stream.write(preamble, 0, preamble.length);
            if (writeDeclaration) {
                String declaration = "<?xml version=\"1.0\" encoding=\"" + encoding.info.webName + "\"?>";
                byte[] bytes = encoding.getBytes(declaration);
                stream.write(bytes, 0, bytes.length);
            }
        }
        byte[] bytes = encoding.getBytes(s);
        stream.write(bytes, 0, bytes.length);
    }

    private void closeStartTag() {
        if (startTagOpen) {
            raw(">");
            startTagOpen = false;
        }
    }

    private void newLine() {
        if (indent && (started || writeDeclaration)) {
            StringBuilder sb = new StringBuilder("\n");
            for (int i = 0; i < open.size(); i++) {
                sb.append("  ");
            }
            raw(sb.toString());
        }
    }

    public void writeStartElement(String name) {
        closeStartTag();
        newLine();
        raw("<" + name);
        open.push(name);
        startTagOpen = true;
        hasChildElements = false;
    }

    public void writeAttribute(String name, String value) {
        if (!startTagOpen) {
            throw new IllegalStateException("An attribute can only follow a start tag.");
        }
        raw(" " + name + "=\"" + XmlStringWriter.escape(value, true) + "\"");
    }

    public void writeString(String text) {
        closeStartTag();
        raw(XmlStringWriter.escape(text, false));
    }

    /**
     * Ends the current element; an element without content is closed as an empty tag unless
     * fullEnd asks for a separate end tag.
     */
    public void writeEndElement(boolean fullEnd) {
        String name = open.pop();
        if (startTagOpen && !fullEnd) {
            raw("/>");
            startTagOpen = false;
        } else {
            boolean hadChildren = hasChildElements;
            closeStartTag();
            if (hadChildren) {
                newLine();
            }
            raw("</" + name + ">");
        }
        hasChildElements = true;
    }
}
