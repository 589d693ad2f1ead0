package app.document;

/**
 * The layout of one paragraph: the paragraph laid out and the margins and spacing its lines are
 * measured with, in twips.
 */
public final class ParagraphLayout {
    public final ParagraphNode element;

    public ParagraphLayout(ParagraphNode element) {
        this.element = element;
    }

    /** The paragraph's format. */
    public ParagraphFormat getFormat() {
        return element.getParagraphFormat().format;
    }

    /** The left indent in twips. */
    public int getLeftMargin() {
        return (int) Math.round(element.getParagraphFormat().getLeftIndent() * 20.0);
    }

    /** The spacing before the paragraph in twips (may be negative). */
    public int getTopMargin() {
        return twips(ParagraphFormat.SPACE_BEFORE);
    }

    /** The spacing after the paragraph in twips. */
    public int getSpacingAfter() {
        return twips(ParagraphFormat.SPACE_AFTER);
    }

    private int twips(int key) {
        Object value = getFormat().get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
