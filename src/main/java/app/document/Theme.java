package app.document;

/**
 * The theme (colors and fonts) of a document part.
 */
public class Theme implements Cloneable {

    /** An independent copy. */
    public Theme copy() {
        try {
            return (Theme) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
