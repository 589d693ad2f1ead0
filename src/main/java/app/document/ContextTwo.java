package app.document;

/**
 * The rendering context of a document part: the part whose theme and settings apply while its
 * shapes are drawn.
 */
public class ContextTwo {
    public final DocumentPart document;

    public ContextTwo(DocumentPart document) {
        this.document = document;
    }
}
