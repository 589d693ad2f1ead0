package app.document;

/**
 * The shared handlers of a Word body's content.
 */
public final class Handlers {
    private Handlers() {
    }

    /** The handler of block-level content: paragraphs, tables and the markers between them. */
    public static final ElementHandler defaultHandler = new BlockElementHandler(new ParagraphHandler());

    /** The handler of drawings and VML pictures. */
    public static final DrawingHandler fieldHandler = new DrawingHandler();
}
