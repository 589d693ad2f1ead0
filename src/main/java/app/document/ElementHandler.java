package app.document;

import app.core.XmlCursor;

/**
 * A handler of the elements of a Word body as they are read: one element, or all children of the
 * element the reader stands on.
 */
public abstract class ElementHandler extends TypedBase {
    public ElementHandler(int typeCode) {
        super(typeCode);
    }

    /** Handles the element the reader stands on. */
    public abstract void processElement(ReadContext rz);

    /** Handles each child element of the element the reader stands on, in order. */
    public void processChildren(ReadContext rz) {
        XmlCursor element = rz.getElement();
        element.reset();
        String name = element.getName();
        while (element.advance(name)) {
            processElement(rz);
        }
    }
}
