package app.document;

public class PropertyHolder extends BaseElement {
    public Style style;
    /**
     * Starts at -1 until a type is stored.
     */
    public byte cachedType = -1;
}
