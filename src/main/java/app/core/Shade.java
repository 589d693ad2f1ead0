package app.core;

/**
 * How a scene node is shaded: its own mesh, the index of the vertex it starts at, and the
 * materials of its vertices, the first of them the primary one.
 */
public class Shade {
    public final Mesh mesh;
    public final long vertexIndex;
    public Material[] materials;
    public Material primaryMaterial;

    public Shade(Mesh mesh, long vertexIndex) {
        this.mesh = mesh;
        this.vertexIndex = vertexIndex;
    }
}
