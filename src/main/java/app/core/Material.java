package app.core;

/**
 * The material a vertex of a face is drawn with (FaceVertex.material); a Shade lists the
 * materials of its face's vertices.
 */
public class Material {
}
