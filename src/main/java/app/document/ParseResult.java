package app.document;

/**
 * The value a field code evaluates to, such as a text or the host document's location.
 */
public abstract class ParseResult {
    /** The types getType reports: an empty value, a number, a text, a location, an error. */
    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_NUMBER = 1;
    public static final int TYPE_TEXT = 2;
    public static final int TYPE_LOCATION = 3;
    public static final int TYPE_ERROR = 4;
    /** A blank argument, which functions read as their empty value (AbstractAggregator.emptyNode). */
    public static final int TYPE_BLANK = 8;

    /** The type of the value, one of the TYPE_ constants. */
    public abstract int getType();

    /** The value as a number; only numeric results (NumericNode) have one. */
    public double getNumber() {
        throw new IllegalStateException("Not a numeric result.");
    }

    /**
     * The value as the text a field shows. Texts, numbers and dates override this; other values
     * have no text of their own.
     */
    public String toText() {
        throw new IllegalStateException("The value has no text.");
    }

    /** Whether the value is an error. */
    public boolean isError() {
        return getType() == TYPE_ERROR;
    }

    /** Whether the value counts as true: a number other than 0. */
    public boolean isTrue() {
        return getType() == TYPE_NUMBER && getNumber() != 0;
    }
}
