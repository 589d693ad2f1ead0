package app.core;

/**
 * A node of a scene graph: a mesh, with the appearance and the shade it is drawn with (null
 * when it has none).
 */
public class Node {
    public final Mesh mesh;
    public Object appearance;
    public Shade shade;

    public Node(Mesh mesh) {
        this.mesh = mesh;
    }
}
