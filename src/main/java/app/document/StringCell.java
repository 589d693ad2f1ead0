package app.document;

/**
 * A cell holding a text (kind 1); it has no number.
 */
public final class StringCell extends Cell {
    public final String text;

    public StringCell(int position, String text) {
        super(position, 1);
        this.text = text;
    }

    @Override
    public boolean isFlagged() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return text == null || text.isEmpty();
    }

    @Override
    public String getText() {
        return text;
    }

    /** The text read as a number, or NaN when it is none. */
    @Override
    public double getNumber() {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return Double.NaN;
        }
    }

    @Override
    public float getFloatValue() {
        return (float) getNumber();
    }
}
