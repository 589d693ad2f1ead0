package j;

/**
 * An element of a recorded drawing, drawn in the graphics state d; source is what it records,
 * such as the layout node drawn.
 */
public abstract class RecordedElement {
    public DrawingState d;
    public Object source;
}
