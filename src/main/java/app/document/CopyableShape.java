/*
 * Makes an independent copy of the shape: a shallow clone, then the clone's child, when present,
 * is replaced by child.deepCopy() and its data by copyData().
 */
package app.document;

public final class CopyableShape extends ShapeProperties implements Cloneable {
    public ChildShape child;

    public int count;

    public CopyableShape() {
        super(1);
    }

    public final CopyableShape deepCopy() {
        CopyableShape shape;
        try {
            shape = (CopyableShape) this.clone();
        } catch (CloneNotSupportedException ex) {
            //shouldn't happen
            throw new IllegalStateException(ex);
        }

        if (child != null)
            shape.child = child.deepCopy();

        shape.data = copyData();

        return shape;
    }
}
