package app.document;

/**
 * The context of a node view: the link to the document part it shows.
 */
public final class ViewContext {
    public ParentLink parentLink;

    public ViewContext(ParentLink parentLink) {
        this.parentLink = parentLink;
    }
}
