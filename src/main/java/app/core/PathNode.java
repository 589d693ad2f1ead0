package app.core;

/**
 * An element of a render tree drawn as a path (outline or clip).
 */
public class PathNode extends Element {
    public PathIterable path;

    public void setPath(PathIterable path) {
        this.path = path;
    }

    @Override
    public Wrapper copy() {
        PathNode copy = new PathNode();
        copy.path = path;
        return copy;
    }
}
