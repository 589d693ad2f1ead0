package app.document;

/**
 * A tab stop: its alignment (0 left), its position and the width it reserves, both in twips.
 */
public class TabStop {
    public final int alignment;
    public final int position;
    public final int width;
    /** The leader drawn up to the stop: 0 none, 1 dots, 2 dashes, 3 line, 4 heavy, 5 middle dot. */
    public int leader;
    /** Whether the stop is one of the default stops rather than one the paragraph sets. */
    public boolean isDefault;

    public TabStop(int alignment, int position, int width) {
        this.alignment = alignment;
        this.position = position;
        this.width = width;
    }
}
