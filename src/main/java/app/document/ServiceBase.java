package app.document;

/**
 * The content of a shape (a group, chart or picture body), which also serves as the shape's
 * property set.
 */
public class ServiceBase extends ShapeProperties implements Cloneable {
    /** Whether the content floats over the text rather than sitting in line. */
    public boolean floating;

    public ServiceBase() {
        super(0);
    }

    public boolean isFloating() {
        return floating;
    }

    /** A copy of the content with its own property map; the copy is not yet owned by a shape. */
    public ServiceBase copy(boolean deep, NodeChangeListener listener) {
        ServiceBase copy;
        try {
            copy = (ServiceBase) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        copy.data = copyData();
        copy.owner = null;
        return copy;
    }
}
