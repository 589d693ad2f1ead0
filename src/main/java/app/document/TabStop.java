package app.document;

/**
 * A tab stop: its alignment (0 left), its position and the width it reserves, both in twips.
 */
public class TabStop {
    public final int alignment;
    public final int position;
    public final int width;

    public TabStop(int alignment, int position, int width) {
        this.alignment = alignment;
        this.position = position;
        this.width = width;
    }
}
