package app.document;

import app.core.NameMap;

/**
 * Finds the bookmarks of a document: each start mark paired with the end mark of the same name
 * that follows it; marks without a partner make no bookmark.
 */
public final class BookmarkFinder {
    public final HostWindow document;

    public BookmarkFinder(HostWindow document) {
        this.document = document;
    }

    /** The document's bookmarks by name, in the order their starts come in the document. */
    public NameMap<Bookmark> getBookmarks() {
        NameMap<BookmarkStart> starts = new NameMap<>(true);
        NameMap<Bookmark> pairs = new NameMap<>(true);
        NameMap<Bookmark> bookmarks = new NameMap<>(true);
        for (Section section : document.sections) {
            for (DocNode node = section; node != null && (node == section || node.isDescendantOf(section));
                    node = node.getNextNode()) {
                collect(node, starts, pairs);
            }
        }
        for (Section section : document.sections) {
            for (DocNode node = section; node != null && (node == section || node.isDescendantOf(section));
                    node = node.getNextNode()) {
                if (node instanceof BookmarkStart && pairs.containsKey(((BookmarkStart) node).name)
                        && !bookmarks.containsKey(((BookmarkStart) node).name)) {
                    bookmarks.put(((BookmarkStart) node).name, pairs.get(((BookmarkStart) node).name), false);
                }
            }
        }
        return bookmarks;
    }

    /** Takes note of node when it is a bookmark mark; an end completes the bookmark of its start. */
    private static void collect(DocNode node, NameMap<BookmarkStart> starts, NameMap<Bookmark> bookmarks) {
        if (node instanceof BookmarkStart) {
            BookmarkStart start = (BookmarkStart) node;
            if (!starts.containsKey(start.name)) {
                starts.put(start.name, start, false);
            }
        } else if (node instanceof BookmarkEnd) {
            BookmarkEnd end = (BookmarkEnd) node;
            BookmarkStart start = starts.get(end.name);
            if (start != null && !bookmarks.containsKey(end.name)) {
                bookmarks.put(end.name, new Bookmark(start, end), false);
            }
        }
    }
}
