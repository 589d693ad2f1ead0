package app.document;

import java.util.ArrayList;

/**
 * The levels of a list, outermost first.
 */
public class LevelCollection {
    public final ArrayList<ListLevel> levels = new ArrayList<>();

    public int getCount() {
        return levels.size();
    }

    public ListLevel get(int index) {
        return levels.get(index);
    }
}
