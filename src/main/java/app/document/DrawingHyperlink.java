package app.document;

import app.core.NameMap;

/**
 * The hyperlinks of a diagram shape (a diagram extension): the shape's id and name and its click
 * and hover actions.
 */
public class DrawingHyperlink {
    public int id;
    public String name;
    public Action clickAction;
    public Action hoverAction;

    /** A hyperlink action: its relationship id, tooltip, action URL and extensions. */
    public static class Action {
        public String relationshipId;
        public String tooltip;
        public String action;
        public NameMap<DrawingExtension> extensions;
    }
}
