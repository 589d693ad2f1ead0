package app.document;

import java.util.ArrayList;

/**
 * Plays the drawing records (kind 1) of a metafile: it keeps them in order for the surface.
 */
public class MetafileRecords {
    public final j.Metafile metafile;
    public final ArrayList<j.MetafileRecord> records = new ArrayList<>();

    public MetafileRecords(j.Metafile metafile) {
        this.metafile = metafile;
    }

    /** Takes a record; true to go on with the next one. */
    public boolean m(int type, int kind, int size, j.MetafileRecord record) {
        records.add(record);
        return true;
    }
}
