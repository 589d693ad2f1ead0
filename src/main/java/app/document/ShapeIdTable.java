package app.document;

import java.util.HashMap;

/**
 * The shape ids of a document being saved: the document's shapes (a.r) and the shape each id
 * was given to (n).
 */
public class ShapeIdTable {
    public final Shapes a;
    public final ShapeIds n = new ShapeIds();

    public ShapeIdTable(NodeCollection shapes) {
        this.a = new Shapes(shapes);
    }

    /** The shapes of the document. */
    public static final class Shapes {
        public final NodeCollection r;

        public Shapes(NodeCollection shapes) {
            this.r = shapes;
        }
    }

    /** The shape given each id. */
    public static final class ShapeIds {
        public final HashMap<Integer, Shape> shapes = new HashMap<>();

        /** Records the shape under the id; an earlier shape is kept unless replace is set. */
        public void m(int id, Shape shape, boolean replace) {
            if (replace || !shapes.containsKey(id)) {
                shapes.put(id, shape);
            }
        }
    }
}
