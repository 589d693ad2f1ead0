package j;

/**
 * A recorded drawing, as its elements in drawing order.
 */
public interface RecordedDrawing {
    java.util.List<RecordedElement> elements();
}
