package app.document;

import app.core.StyleSourceBase;

/**
 * One file identifier cluster of the drawing group: a drawing id and the number of shape ids it
 * has used.
 */
public final class ClusterEntry {
    public int id;
    public int count;

    public ClusterEntry(StyleSourceBase reader) {
        this.id = reader.readInt();
        this.count = reader.readInt();
    }

    @Override
    public String toString() {
        return "Dgid:" + id + ", Count:" + count;
    }
}
