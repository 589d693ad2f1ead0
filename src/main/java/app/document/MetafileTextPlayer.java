package app.document;

/**
 * Plays the text records (kind 5) of a metafile: their bytes are collected (i_3) for the text
 * target (f, also a) and counted (g).
 */
public class MetafileTextPlayer {
    public final j.i4_2 e;
    public MetafileTextProperties a;
    public MetafileTextProperties f;
    public int g;
    public ByteArrayBuilder i_3;

    public MetafileTextPlayer(j.i4_2 metafile) {
        this.e = metafile;
    }

    /** Takes a record; true to go on with the next one. */
    public boolean m(int type, int kind, int size, j.vn0 record) {
        if (i_3 == null) {
            i_3 = new ByteArrayBuilder(size, 8);
        }
        i_3.add(record.data);
        g++;
        return true;
    }
}
