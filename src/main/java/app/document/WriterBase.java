package app.document;

/**
 * A writer of markup that keeps a handle on the element it has open, through which that
 * element is closed.
 */
public abstract class WriterBase {
    public final ShapeHandle handle = new ShapeHandle(this);

    /** Closes the innermost open element. */
    public abstract void endElement();
}
