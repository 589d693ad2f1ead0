package app.document;

/**
 * A run of text in the layout tree: its characters and the advance width of each, in layout
 * units, plus the letter spacing added at each character.
 */
public class TextRunNode extends LayoutNode {
    /** Gives the advances of a range of a run's characters as drawn together. */
    public static final class Shaper {
        /** The advances of characters start to end (both included) of run. */
        public int[] shapeRange(TextRunNode run, int start, int end) {
            return java.util.Arrays.copyOfRange(run.advances, start, end + 1);
        }
    }

    private static final Shaper SHAPER = new Shaper();

    public final String text;
    /** The advance of each character. */
    public final int[] advances;
    /** The letter spacing added at a character, in layout units. */
    public int spacing;

    public TextRunNode(DocumentPart document, AttributeStore properties, String text, int[] advances) {
        super(document, properties);
        this.text = text;
        this.advances = advances;
    }

    public int getLength() {
        return text.length();
    }

    /** The width of the whole run: every advance plus the spacing at every character. */
    @Override
    public int getWidth() {
        return getRangeWidth(advances, advances.length) + spacing * advances.length;
    }

    public Shaper getShaper() {
        return SHAPER;
    }

    /** The sum of the first count advances. */
    public int getRangeWidth(int[] shaped, int count) {
        int total = 0;
        for (int i = 0; i < count && i < shaped.length; i++) {
            total += shaped[i];
        }
        return total;
    }

    /** The spacing at the character at index, at an edge of a measured range; 0 outside the run. */
    public int getEdgeWidth(int index) {
        return index >= 0 && index < text.length() ? spacing : 0;
    }
}
