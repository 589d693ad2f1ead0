package app.document;

public class PropertyHolder extends BaseElement {
    public Style style;
    /**
     * Starts at -1 until a type is stored.
     */
    public byte cachedType = -1;
    /** The object the part holds in place of text (a picture shape), or null. */
    public TypedNode object;
    /** How punctuation at the line edges hangs: 1 kept, 2 hanging, 3 by the character class. */
    public int hangMode = 3;

    public boolean hasObject() {
        return object != null;
    }

    public TypedNode getObject() {
        return object;
    }

    public int getHangMode() {
        return hangMode;
    }
}
