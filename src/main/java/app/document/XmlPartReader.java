package app.document;

import app.core.XmlReader;

/**
 * The reader of one XML part of a package: walks the children of an element and the attributes
 * of the element it stands on.
 */
public class XmlPartReader extends XmlReaderBase {

    public XmlPartReader(XmlReader xml, WarningCallback warnings) {
        super(xml, warnings);
    }

    /** Moves to the next child element of parentName; false at its end tag (see XmlReader.nextChild). */
    public boolean readChild(String parentName, int depth) {
        return xml.nextChild(parentName, depth);
    }

    /** Moves to the next attribute of the current element; false after the last one. */
    public boolean readAttribute() {
        return xml.nextAttribute();
    }

    /** The value of the current attribute. */
    public String getValue() {
        return xml.getValue();
    }

    /** Leaves the attributes and stands on their element again. */
    public void moveToElement() {
        while (xml.nextAttribute()) {
            // Passing the remaining attributes ends on the element.
        }
    }

    /** Skips the current element's content, up to its end tag. */
    public void skip() {
        moveToElement();
        if (xml.getEventType() != 1) {
            return;
        }
        int level = 1;
        while (level > 0) {
            int event = xml.next();
            if (event == 1) {
                level++;
            } else if (event == 2) {
                level--;
            } else if (event == 8) {
                return;
            }
        }
    }

    public void close() {
        xml.close();
    }
}
