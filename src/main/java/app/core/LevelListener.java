package app.core;

/**
 * Asks BidiReorder to give numbers the level of the char before them; BidiReorder takes a
 * BidiLevelAdapter as the listener.
 */
public interface LevelListener {
}
