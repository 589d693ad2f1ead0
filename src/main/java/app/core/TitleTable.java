package app.core;

import java.util.HashMap;

/**
 * The titles of the items a document draws, by item id (StateChange.fontId); the HTML painter
 * writes the title of the item being drawn as its title or alt text.
 */
public final class TitleTable {
    public final HashMap<Integer, String> names = new HashMap<>();
}
