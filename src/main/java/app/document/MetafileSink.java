package app.document;

/**
 * Receives a metafile as it is played: its records (m), the page size and graphics state to draw
 * in (n, q), and graphics objects (N); s gives the drawing recorded.
 */
public interface MetafileSink {
    boolean m(int type, int kind, int size, j.vn0 record);

    void n(long pageSize, j.qk state);

    void q();

    void N(j.ea graphics);

    boolean u();

    j.h9_2 z();

    j.rg s();
}
