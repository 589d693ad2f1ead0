package j;

import app.document.ShapeExporter;

/**
 * Receives the surfaces of laid-out text: f0 before a container's lines, b0 after them.
 */
public interface SurfaceVisitor {
    void f0(ShapeExporter surface);

    void b0(ShapeExporter surface);
}
