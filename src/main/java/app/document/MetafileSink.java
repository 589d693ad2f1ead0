package app.document;

/**
 * Receives a metafile as it is played: its records (m), the page size and graphics state to draw
 * in (n, q), and graphics objects (N); s gives the drawing recorded.
 */
public interface MetafileSink {
    boolean m(int type, int kind, int size, j.MetafileRecord record);

    void n(long pageSize, j.DrawingState state);

    void q();

    void N(j.GraphicsObject graphics);

    boolean u();

    j.RenderOutput z();

    j.RecordedDrawing s();
}
