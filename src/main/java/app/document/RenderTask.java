package app.document;

/**
 * A job that renders its input into a document: the source it reads, whether it reads through
 * a buffer, and the render call itself.
 */
public interface RenderTask {
    /** The source the task reads, or null when it gives none out. */
    app.core.ByteSource getContext();

    boolean usesBuffer();

    void render();
}
