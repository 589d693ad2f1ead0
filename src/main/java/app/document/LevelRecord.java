package app.document;

import app.core.LevelEntry;

/**
 * A record that describes one level of a sequence (SequenceRecord).
 */
public class LevelRecord extends RecordBody {
    /** The number of the level. */
    public int level;

    public LevelRecord(int level) {
        this.level = level;
    }

    /** The level the record describes. */
    public LevelEntry toLevel() {
        return new LevelEntry(level);
    }
}
