package app.document;

/**
 * The style attribute of an element: the declaration block it holds.
 */
public final class StyleBlockWrapper {
    public final StyleDeclarations block;

    public StyleBlockWrapper(StyleDeclarations block) {
        this.block = block;
    }
}
