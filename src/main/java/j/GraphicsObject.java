package j;

/**
 * A graphics object handed to a drawing surface; a_5 is the graphics state it draws in.
 */
public class GraphicsObject {
    public DrawingState a_5;
}
