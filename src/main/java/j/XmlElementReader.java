package j;

import java.io.IOException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A forward-only XML reader over a pull parser, positioned on an element or on one of its
 * attributes: q steps to the next child element of a named element, B to the next attribute,
 * a and e give the current name and value, D skips an element.
 */
public class XmlElementReader {
    public final XmlPullParser parser;
    /** The attribute the reader is on, or -1 when it is on the element. */
    public int attribute = -1;

    public XmlElementReader(XmlPullParser parser) {
        this.parser = parser;
    }

    /**
     * Moves to the next element inside the element named parent; false when that element (or the
     * document) ends.
     */
    public boolean q(String parent, int depth) {
        try {
            attribute = -1;
            while (true) {
                int event = parser.next();
                if (event == XmlPullParser.END_DOCUMENT) {
                    return false;
                }
                if (event == XmlPullParser.END_TAG && parent.equals(parser.getName())) {
                    return false;
                }
                if (event == XmlPullParser.START_TAG && !parent.equals(parser.getName())) {
                    return true;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException("Malformed XML.", e);
        }
    }

    /** The local name of the attribute or element the reader is on. */
    public String a() {
        return attribute >= 0 ? parser.getAttributeName(attribute) : parser.getName();
    }

    /** Moves to the next attribute of the current element; false when there is none left. */
    public boolean B() {
        if (parser.getAttributeCount() < 0) {
            return false;
        }
        attribute++;
        return attribute < parser.getAttributeCount();
    }

    /** The value of the attribute the reader is on. */
    public String e() {
        return parser.getAttributeValue(attribute);
    }

    /** Skips the current element with everything inside it. */
    public void D() {
        try {
            attribute = -1;
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                return;
            }
            int depth = parser.getDepth();
            while (!(parser.next() == XmlPullParser.END_TAG && parser.getDepth() == depth)) {
                if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
                    return;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException("Malformed XML.", e);
        }
    }
}
