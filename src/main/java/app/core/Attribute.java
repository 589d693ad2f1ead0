package app.core;

/**
 * An attribute of an embedded object: sizeRef points at what determines the object's size, such
 * as the form control definition it was created from.
 */
public class Attribute {
    public Object sizeRef;

    public Attribute(Object sizeRef) {
        this.sizeRef = sizeRef;
    }
}
