package j;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of a recorded drawing: the elements drawn inside it, in order.
 */
public class md extends id implements rg {
    public final ArrayList<id> children = new ArrayList<>();

    /** Adds an element at the end of the group. */
    public void c(id element) {
        children.add(element);
    }

    @Override
    public List<id> elements() {
        return children;
    }
}
