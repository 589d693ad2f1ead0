package app.document;

/**
 * Finds the document style an HTML element gets from the CSS rules in force, creating styles for
 * the rules as they are first used.
 */
public abstract class StyleResolverBase {
    public final HostWindow host;
    public final ElementContext context;
    /** Applies a rule's paragraph properties. */
    public final StyleApplier propertyApplier;
    /** Applies a rule's font properties. */
    public final StyleApplier fontApplier;

    public StyleResolverBase(HostWindow host, ElementContext context, StyleApplier propertyApplier, StyleApplier fontApplier) {
        this.host = host;
        this.context = context;
        this.propertyApplier = propertyApplier;
        this.fontApplier = fontApplier;
    }

    /** Gives the built-in styles the properties of their rules. */
    public abstract void applyDefaultStyles();

    /** The style of the current element for a style type (1 paragraph, 2 character), or null. */
    public abstract Extension findStyle(int styleType);

    /** The style the last findStyle created or found by class name, or null. */
    public abstract Extension currentStyle();

    /**
     * The built-in character style the current element's tag implies: Hyperlink (85) for "a",
     * Strong (87) for "strong", Emphasis (88) for "em"; null for other tags.
     */
    public Extension findDefaultStyle() {
        String tag = context.getElement().getTagName();
        int styleId;
        if ("a".equalsIgnoreCase(tag)) {
            styleId = 85;
        } else if ("strong".equalsIgnoreCase(tag)) {
            styleId = 87;
        } else if ("em".equalsIgnoreCase(tag)) {
            styleId = 88;
        } else {
            return null;
        }
        return host.styles.findOrCreateStyle(styleId, true);
    }
}
