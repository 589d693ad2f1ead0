package app.document;

/**
 * A node of a math object; its property table says which kind of object it is (getDepth).
 */
public class ElementNode extends Node3 {
    public DefaultPropertyTable properties;
}
