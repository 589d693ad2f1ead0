/*
 * Adapts the platform's pull parser to XmlReader, renumbering each pull event as its StAX code
 * through toStax and optionally dropping whitespace-only text in next. attributeIndex is shared
 * state for the name and value calls. nextAttribute moves it across the current element's
 * attributes, and next, nextChild and close put it back on the element. nextChild and skipElement
 * build a child-by-child walk on top of next. Checked parser and I/O exceptions are rethrown as
 * IllegalStateException.
 */
package app.core;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

/**
 * An XmlReader over a byte source, built on the platform's XML pull parser. Event types are the
 * StAX ones (1 start element, 2 end element, 4 characters, 7 start document, 8 end document).
 */
public final class PullXmlReader implements XmlReader {
    private final XmlPullParser parser;
    /**
     * When false, next passes over text events made only of whitespace.
     */
    private final boolean keepWhitespace;
    /** The attribute nextAttribute stands on, or -1 while the reader is on the element. */
    private int attributeIndex = -1;

    /**
     * Features can be set only before setInput starts the parse. A null encoding lets the parser
     * take it from the document itself.
     */
    public PullXmlReader(ByteSource source, boolean namespaceAware, boolean keepWhitespace) {
        this.keepWhitespace = keepWhitespace;
        this.parser = Xml.newPullParser();
        try {
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, namespaceAware);
            parser.setInput(new SourceStream(source), null);
        } catch (XmlPullParserException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads a byte source from its current position. */
    private static final class SourceStream extends InputStream {
        private final ByteSource source;

        SourceStream(ByteSource source) {
            this.source = source;
        }

        @Override
        public int read() {
            byte[] one = new byte[1];
            return read(one, 0, 1) <= 0 ? -1 : one[0] & 0xff;
        }

        /**
         * InputStream callers expect -1 at the end, so a count of zero or less from the source is
         * reported as end of input.
         */
        @Override
        public int read(byte[] b, int off, int len) {
            int n = source.read(b, off, len);
            return n <= 0 ? -1 : n;
        }
    }

    /**
     * A pull event with no case of its own, such as a document type declaration, falls to 11.
     */
    private static int toStax(int pullEvent) {
        switch (pullEvent) {
            case XmlPullParser.START_TAG:
                return 1;
            case XmlPullParser.END_TAG:
                return 2;
            case XmlPullParser.TEXT:
                return 4;
            case XmlPullParser.IGNORABLE_WHITESPACE:
                return 6;
            case XmlPullParser.START_DOCUMENT:
                return 7;
            case XmlPullParser.END_DOCUMENT:
                return 8;
            case XmlPullParser.COMMENT:
                return 5;
            case XmlPullParser.PROCESSING_INSTRUCTION:
                return 3;
            case XmlPullParser.CDSECT:
                return 12;
            case XmlPullParser.ENTITY_REF:
                return 9;
            default:
                return 11;
        }
    }

    private int pullEvent() {
        try {
            return parser.getEventType();
        } catch (XmlPullParserException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Object getProperty(String name) {
        return parser.getProperty(name);
    }

    @Override
    public int next() {
        // Moving to a new event leaves any attribute, so the name and value calls answer for the
        // new event.
        attributeIndex = -1;
        try {
            int event;
            // With keepWhitespace false, <a>\n  <b/></a> yields start a then start b, with no text
            // event between them.
            do {
                event = parser.next();
            } while (!keepWhitespace && event == XmlPullParser.TEXT && parser.isWhitespace());
            return toStax(event);
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean hasNext() {
        // This reads the current event without advancing, so it turns false only once END_DOCUMENT
        // is reached.
        return pullEvent() != XmlPullParser.END_DOCUMENT;
    }

    @Override
    public int getEventType() {
        return toStax(pullEvent());
    }

    @Override
    public String getLocalName() {
        // While nextAttribute stands on an attribute, the name calls report that attribute instead
        // of the element.
        return attributeIndex >= 0 ? parser.getAttributeName(attributeIndex) : parser.getName();
    }

    @Override
    public String getNamespaceURI() {
        return attributeIndex >= 0 ? parser.getAttributeNamespace(attributeIndex) : parser.getNamespace();
    }

    @Override
    public String getPrefix() {
        return attributeIndex >= 0 ? parser.getAttributePrefix(attributeIndex) : parser.getPrefix();
    }

    @Override
    public String getText() {
        return parser.getText();
    }

    @Override
    public String getElementText() {
        try {
            // nextText needs the parser on a start tag and leaves it on the matching end tag.
            return parser.nextText();
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean isWhiteSpace() {
        try {
            return parser.isWhitespace();
        } catch (XmlPullParserException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String getVersion() {
        Object version = parser.getProperty("http://xmlpull.org/v1/doc/properties.html#xmldecl-version");
        return version == null ? null : version.toString();
    }

    @Override
    public int getAttributeCount() {
        return parser.getAttributeCount();
    }

    @Override
    public String getAttributeLocalName(int index) {
        return parser.getAttributeName(index);
    }

    @Override
    public String getAttributeNamespace(int index) {
        return parser.getAttributeNamespace(index);
    }

    @Override
    public String getAttributePrefix(int index) {
        return parser.getAttributePrefix(index);
    }

    @Override
    public String getAttributeValue(int index) {
        return parser.getAttributeValue(index);
    }

    @Override
    public String getAttributeValueByName(String namespace, String localName) {
        return parser.getAttributeValue(namespace, localName);
    }

    @Override
    public int getNamespaceCount() {
        try {
            // The count covers the namespaces declared at the current depth and above. Indexes for
            // getNamespacePrefix and getNamespaceUriAt run from 0 to one less than this count.
            return parser.getNamespaceCount(parser.getDepth());
        } catch (XmlPullParserException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String getNamespacePrefix(int index) {
        try {
            return parser.getNamespacePrefix(index);
        } catch (XmlPullParserException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String getNamespaceUriAt(int index) {
        try {
            return parser.getNamespaceUri(index);
        } catch (XmlPullParserException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void close() {
        // Only the attribute cursor is reset; the parser and its byte source are left as they are.
        attributeIndex = -1;
    }

    /**
     * Returns true on the next child start tag of parentName, or false on the parent's end tag or
     * at document end. A depth of 0 or less matches the parent at any depth. For
     * <list><a/><b/></list>, calls made from the list start tag give true at a, then skip a and
     * give true at b, then give false at the list end tag.
     */
    @Override
    public boolean nextChild(String parentName, int depth) {
        attributeIndex = -1;
        // Standing on a child's start tag, its whole content is skipped first; standing on the
        // parent's start tag, the walk begins inside it.
        int event = pullEvent();
        if (event == XmlPullParser.START_TAG && (!parentName.equals(parser.getName())
                || (depth > 0 && parser.getDepth() != depth))) {
            skipElement();
        }
        while (true) {
            int next = next();
            if (next == 1) {
                return true;
            }
            if (next == 8 || (next == 2 && parentName.equals(parser.getName())
                    && (depth <= 0 || parser.getDepth() == depth))) {
                return false;
            }
        }
    }

    private void skipElement() {
        // Counts open elements starting from the one being skipped, so a nested end tag does not
        // end the skip early. Document end stops the skip if the element is never closed.
        int level = 1;
        while (level > 0) {
            int event = next();
            if (event == 1) {
                level++;
            } else if (event == 2) {
                level--;
            } else if (event == 8) {
                return;
            }
        }
    }

    @Override
    public boolean nextAttribute() {
        // With two attributes, calls give true at index 0, true at index 1, then false. The false
        // call also returns the cursor to the element, so a new loop starts at the first
        // attribute.
        if (attributeIndex + 1 < parser.getAttributeCount()) {
            attributeIndex++;
            return true;
        }
        attributeIndex = -1;
        return false;
    }

    @Override
    public String getValue() {
        return attributeIndex >= 0 ? parser.getAttributeValue(attributeIndex) : parser.getText();
    }

    @Override
    public String getAttribute(String localName, String defaultValue) {
        // Matches the local name only, whatever its namespace. The first attribute with that name
        // wins, and the attribute cursor is left untouched.
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            if (localName.equals(parser.getAttributeName(i))) {
                return parser.getAttributeValue(i);
            }
        }
        return defaultValue;
    }
}
