package app.document;

/**
 * A reference to a style by identifier and name, kept by a part that applies the style.
 */
public final class StyleRef implements Cloneable {
    public int styleId;
    public String styleName;

    public StyleRef copy() {
        try {
            return (StyleRef) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
