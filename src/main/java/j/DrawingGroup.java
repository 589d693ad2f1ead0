package j;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of a recorded drawing: the elements drawn inside it, in order.
 */
public class DrawingGroup extends RecordedElement implements RecordedDrawing {
    public final ArrayList<RecordedElement> children = new ArrayList<>();

    /** Adds an element at the end of the group. */
    public void c(RecordedElement element) {
        children.add(element);
    }

    @Override
    public List<RecordedElement> elements() {
        return children;
    }
}
