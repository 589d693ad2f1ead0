package app.core;

/**
 * One level of a sequence, as a LevelRecord describes it.
 */
public class LevelEntry {
    /** The number of the level. */
    public final int level;

    public LevelEntry(int level) {
        this.level = level;
    }
}
