package app.document;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Takes bookmark starts and ends where they are met, rather than holding them for the next
 * block: the starts and ends in order, and the names of the bookmarks started and not yet ended.
 */
public final class RangeCollector {
    public final ArrayList<BookmarkStart> starts = new ArrayList<>();
    public final ArrayList<BookmarkEnd> ends = new ArrayList<>();
    private final HashSet<String> open = new HashSet<>();

    /** Whether a bookmark it took the start of is still open, so the ends met go to it too. */
    public boolean isActive() {
        return !open.isEmpty();
    }

    public void addStart(BookmarkStart start) {
        starts.add(start);
        open.add(start.name);
    }

    public void addEnd(BookmarkEnd end) {
        ends.add(end);
        open.remove(end.name);
    }
}
