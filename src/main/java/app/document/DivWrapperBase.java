package app.document;

/**
 * Wraps an element's content in a div styled for it; two wrappers that match do the same work.
 */
public abstract class DivWrapperBase {
    /** Moves the content into the styled div. */
    public abstract void applyStyle();

    public abstract boolean matches(DivWrapperBase other);
}
