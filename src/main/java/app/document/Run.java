package app.document;

import app.core.ListItem;

/**
 * One paragraph of imported plain text: its text, its indent in characters, whether a page
 * break follows it, and the list item it belongs to (null for ordinary text).
 */
public final class Run {
    public final StringBuilder text;
    public final int indent;
    public ListItem listItem;
    public boolean breakAfter;

    public Run(String text, int indent) {
        this.text = new StringBuilder(text);
        this.indent = indent;
    }
}
