package app.document;

/**
 * A fixed set of style properties that a styler adds to an element as a whole.
 */
public final class StyleProperties {
    public final Property[] properties;

    public StyleProperties(Property... properties) {
        this.properties = properties;
    }
}
