package app.document;

/**
 * A CSS selector: it writes its own text, tells its specificity and the element name it targets,
 * and whether it covers (matches at least everything matched by) another selector.
 */
public abstract class Selector {
    /** The universal selector "*": it matches every element. */
    public static final Selector WILDCARD = new Keyword("*", 0, "*");
    /** The ":root" selector: it matches the document's root element only. */
    public static final Selector ROOT = new Keyword(":root", 256, null);

    /** Writes the selector as CSS text. */
    public abstract void appendTo(StringBuilder b);

    /**
     * The specificity packed as ids * 65536 + classes, attributes and pseudo-classes * 256 +
     * elements, so "#a" beats "p.note" beats "p"; compareTo gives -1, 0 or 1.
     */
    public abstract Integer getSpecificity();

    /** The element name the selector targets, such as "h1"; null when it names none. */
    public abstract String getElementName();

    /** The name a style made from this selector gets: its CSS text. */
    public String getName() {
        StringBuilder b = new StringBuilder();
        appendTo(b);
        return b.toString();
    }

    /**
     * True when this selector matches every element other matches: the universal selector covers
     * every selector, and any selector covers one with the same text.
     */
    public boolean covers(Selector other) {
        if (other == null) {
            return false;
        }
        return "*".equals(getName()) || getName().equals(other.getName());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Selector && getName().equals(((Selector) o).getName());
    }

    @Override
    public int hashCode() {
        return getName().hashCode();
    }

    @Override
    public String toString() {
        return getName();
    }

    /** A selector given by a fixed text, such as "*" or ":root". */
    private static final class Keyword extends Selector {
        private final String text;
        private final int specificity;
        private final String elementName;

        Keyword(String text, int specificity, String elementName) {
            this.text = text;
            this.specificity = specificity;
            this.elementName = elementName;
        }

        @Override
        public void appendTo(StringBuilder b) {
            b.append(text);
        }

        @Override
        public Integer getSpecificity() {
            return specificity;
        }

        @Override
        public String getElementName() {
            return elementName;
        }
    }
}
