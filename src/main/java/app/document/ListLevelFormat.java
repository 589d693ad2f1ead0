package app.document;

/**
 * The format of a list level as sort keys read it: its alignment, its indents (in twips) and its
 * tab stops.
 */
public class ListLevelFormat {
    public TextRange alignment = TextRange.defaultValue;
    public int leftIndent;
    public int firstLineIndent;
    public TabStops tabs = new TabStops(new int[0]);

    public TabStops getTabs() {
        return tabs;
    }
}
