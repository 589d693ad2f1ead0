package app.document;

import java.util.ArrayList;

/**
 * Plays the drawing records (kind 1) of a metafile: it keeps them in order for the surface.
 */
public class MetafileRecords {
    public final j.i4_2 metafile;
    public final ArrayList<j.vn0> records = new ArrayList<>();

    public MetafileRecords(j.i4_2 metafile) {
        this.metafile = metafile;
    }

    /** Takes a record; true to go on with the next one. */
    public boolean m(int type, int kind, int size, j.vn0 record) {
        records.add(record);
        return true;
    }
}
