package app.document;

/**
 * The state of a metafile being played onto a surface: the surface, the header record, the
 * format version and whether the newer record layout (version 257 and above) is used (d).
 */
public class MetafilePlayState {
    public final ShapeExporter surface;
    public final j.MetafileRecord header;
    public final int version;
    public boolean d;

    public MetafilePlayState(ShapeExporter surface, j.MetafileRecord header, int version) {
        this.surface = surface;
        this.header = header;
        this.version = version;
    }
}
