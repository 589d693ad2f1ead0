package app.document;

/**
 * A run of an imported paragraph that pairs an element (content) with the style reference
 * (part) given for it, such as an element with a class attribute.
 */
public final class Wrapper implements Content {
    public final Content content;
    public final Content part;

    public Wrapper(Content content, Content part) {
        this.content = content;
        this.part = part;
    }
}
