/*
 * Adds one set of properties to each element it styles: block display, a monospace font family and
 * preformatted white-space. The static initializer builds that set once, and every call passes the
 * same instance to the builder.
 */
package app.document;

public final class PreformattedStyler extends BaseStyler {
    public static StyleProperties preformattedStyle;
    @Override
    public final void applyStyles(final StyleContext context, final StyleBuilder builder) {
        builder.addProperties(PreformattedStyler.preformattedStyle);
    }
    static {
        FontValue value = new FontValue(CssValues.MONOSPACE);
        PreformattedStyler.preformattedStyle = new StyleProperties(new Property("display", CssValues.BLOCK, (byte)0), new Property("font-family", value), new Property("white-space", CssValues.PRE, (byte)0));
    }
}
