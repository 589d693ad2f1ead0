package app.document;

import app.core.XmlCursor;
import app.core.XmlReader;

/**
 * The reader of a Word part's body: an XmlPartReader walked element by element, with the text read
 * between blocks that the next paragraph starts with.
 */
public class XmlElement extends XmlPartReader implements XmlCursor {
    /** Text read outside any paragraph, such as a break between two blocks. */
    public final StringBuilder output = new StringBuilder();

    public XmlElement(XmlReader xml, WarningCallback warnings) {
        super(xml, warnings);
    }

    @Override
    public void reset() {
        moveToElement();
    }

    @Override
    public boolean advance(String parentName) {
        return readChild(parentName, 0);
    }

    /** The value of the current element's attribute localName, or null when it has none. */
    public String getAttribute(String localName) {
        return xml.getAttribute(localName, null);
    }

    /** The text of the current element, which holds only text; the reader ends on its end tag. */
    public String readText() {
        return xml.getElementText();
    }
}
