/*
 * A style property carrying category, description and label strings.
 */
package app.document;

public final class StyleCopy extends PropertyBase implements Cloneable {

    public String category;
    public String description;
    public String label;

    public StyleCopy() {
        super(1);
    }

    /**
     * Copies through clone, then replaces the copy's key with one from newKey.
     */
    public final StyleCopy copy() {
        StyleCopy newStyle;

        try {
            newStyle = (StyleCopy) this.clone();
        } catch (CloneNotSupportedException ex) {
            throw new java.lang.IllegalStateException(ex);
        }
        newStyle.key = newStyle.newKey();

        return newStyle;
    }
}
