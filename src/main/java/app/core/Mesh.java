package app.core;

/**
 * The geometry of a scene node, given by the indices of its vertices.
 */
public class Mesh {
    public final long[] indices;
    /** Whether the indices form a strip, each vertex joining the two before it. */
    public final boolean strip;
    /** Whether the outline returns from the last vertex to the first. */
    public final boolean closed;

    public Mesh(long[] indices, boolean strip, boolean closed) {
        this.indices = indices;
        this.strip = strip;
        this.closed = closed;
    }

    /** A mesh over the given vertex indices; the array is kept, not copied. */
    public static Mesh fromIndices(long[] indices, boolean strip, boolean closed) {
        return new Mesh(indices, strip, closed);
    }

    /** A mesh with the same flags over its own copy of the indices. */
    public Mesh copy() {
        return new Mesh(indices.clone(), strip, closed);
    }
}
