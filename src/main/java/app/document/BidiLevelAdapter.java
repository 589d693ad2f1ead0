package app.document;

import app.core.LevelListener;

/**
 * The level listener BidiReorder accepts: given one, numbers take the embedding level of the char
 * before them.
 */
public class BidiLevelAdapter implements LevelListener {
}
