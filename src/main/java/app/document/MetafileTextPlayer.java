package app.document;

/**
 * Plays the text records (kind 5) of a metafile: their bytes are collected (i_3) for the text
 * target (f, also a) and counted (g).
 */
public class MetafileTextPlayer {
    public final j.Metafile e;
    public MetafileTextProperties a;
    public MetafileTextProperties f;
    public int g;
    public ByteArrayBuilder i_3;

    public MetafileTextPlayer(j.Metafile metafile) {
        this.e = metafile;
    }

    /** Takes a record; true to go on with the next one. */
    public boolean m(int type, int kind, int size, j.MetafileRecord record) {
        if (i_3 == null) {
            i_3 = new ByteArrayBuilder(size, 8);
        }
        i_3.add(record.data);
        g++;
        return true;
    }
}
