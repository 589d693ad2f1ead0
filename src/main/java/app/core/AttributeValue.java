package app.core;

/**
 * The full text engine: the simple engine's metrics, with pair kerning switched on or off.
 */
public class AttributeValue extends HostWindow {
    public final boolean kerning;

    public AttributeValue(RateState font, float size, boolean italic, boolean fractional, boolean kerning) {
        super(font, size, italic, fractional);
        this.kerning = kerning;
    }
}
