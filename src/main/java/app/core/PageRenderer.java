package app.core;

import java.util.ArrayList;

/**
 * Draws the elements of a page (groups, paths, text runs, images, bookmarks) into its owner's XML
 * writer; each output format has its own subclass.
 */
public abstract class PageRenderer {
    /** The writer the renderer belongs to; it holds the document's resources. */
    public final SvgWriter owner;
    /** Where the elements are written. */
    public final IndentingXmlWriter writer;
    /** The states pushed by pushState and not yet popped, innermost last. */
    public final ArrayList<Object> states = new ArrayList<>();

    public PageRenderer(SvgWriter owner) {
        this.owner = owner;
        this.writer = owner.writer;
    }

    /**
     * Makes state the current one until the matching popState. With inherit, an element without
     * a state of its own (null) keeps the current one.
     */
    public void pushState(Object state, boolean inherit) {
        if (state == null && inherit && !states.isEmpty()) {
            state = states.get(states.size() - 1);
        }
        states.add(state);
    }

    /** Ends the state pushed for the same element; pushes and pops must pair. */
    public void popState(Object state) {
        if (states.isEmpty()) {
            throw new IllegalStateException("popState without a matching pushState.");
        }
        Object top = states.remove(states.size() - 1);
        if (state != null && top != state) {
            throw new IllegalStateException("States are popped in another order than they were pushed.");
        }
    }

    /** Starts a page; everything drawn until the next page belongs to it. */
    public abstract void beginPage(PageInfo page);

    public abstract void beginGroup(GroupElement group);

    public abstract void endGroup(GroupElement group);

    public abstract void drawPath(PathShape path);

    public abstract void drawText(TextRun run);

    public abstract void drawImage(ImageElement image);

    public abstract void addBookmark(AnchorElement bookmark);

    /** Ends the output; nothing is drawn after it. */
    public abstract void finish();
}
