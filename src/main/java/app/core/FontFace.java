/*
 * Holds the three CSS font properties as an unchangeable value whose equality and hash use all
 * three strings, so equal faces can act as one map or set key.
 */
package app.core;

/**
 * The CSS that selects a font: the quoted family, the font-style and the font-weight.
 */
public final class FontFace {
    public final String family;
    public final String style;
    public final String weight;

    public FontFace(String family, String style, String weight) {
        this.family = family;
        this.style = style;
        this.weight = weight;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FontFace)) {
            return false;
        }
        FontFace other = (FontFace) o;
        return family.equals(other.family) && style.equals(other.style) && weight.equals(other.weight);
    }

    @Override
    public int hashCode() {
        // Every field must be non-null, since a null one throws NullPointerException here and in
        // equals.
        return (family.hashCode() * 31 + style.hashCode()) * 31 + weight.hashCode();
    }
}
